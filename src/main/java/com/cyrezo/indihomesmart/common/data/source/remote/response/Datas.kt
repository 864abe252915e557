/*
 * One page of alarm items alongside total, page and unread counts.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Datas(
    val list: List<ItemAlarm>,
    val totalData: Int,
    val totalPage: Int,
    val totalUnread: Int
)
