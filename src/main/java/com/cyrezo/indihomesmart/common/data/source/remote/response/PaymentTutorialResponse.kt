/*
 * Holds a coded result with a message, a success flag and a tutorial list.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentTutorialResponse(
    val code: Int,
    val `data`: List<DataTutorial>,
    val message: String,
    val success: Boolean
)
