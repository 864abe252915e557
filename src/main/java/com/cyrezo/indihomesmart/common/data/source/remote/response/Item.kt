/*
 * Abstract base giving subclasses a mutable selection flag and a required date string.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

abstract class Item {
    var isSelect : Boolean = false

    abstract val strDate : String
}
