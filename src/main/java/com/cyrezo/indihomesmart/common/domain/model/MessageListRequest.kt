/*
 * Builds the query map for a paged message list, leaving out each optional filter that is unset.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class MessageListRequest(
    val msisdn: String? = null,
    val page: Int,
    val size: Int = 10,
    val isRead: Boolean? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val timeZoneDate: String? = null
){
    fun toQueryParameter(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // A null or empty msisdn is left out.
            if(!msisdn.isNullOrEmpty()){put("msisdn", msisdn)}
            put("page", page.toString())
            put("size", size.toString())
            startDate?.let { put("startDate", it) }
            endDate?.let { put("endDate", it) }
            // timezoneDate is sent only alongside a start or end date.
            if(startDate != null || endDate != null){
                timeZoneDate?.let { put("timezoneDate", it) }
            }
            // True maps to "1", false to "0", and null adds nothing.
            isRead?.let { put("isRead", if(it) "1" else "0") }

        }
    }
}
