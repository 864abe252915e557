/*
 * Turns an alarm id into a one-entry query map keyed alarmId.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class MessageDetailRequest(val alarmId: String){

    fun toQueryParameter(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("alarmId", alarmId)
        }
    }
}
