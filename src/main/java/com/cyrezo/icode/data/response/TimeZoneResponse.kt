/*
 * Wraps a code, a message and time zone entries whose selected flag stays mutable.
 */
package com.cyrezo.icode.data.response

data class TimeZoneResponse(val code: String, val data: List<Data>, val msg: String) {

    class Data(val disPlayName: String, var tzCode: String, val tzValue: String, var selected : Boolean = false)

}
