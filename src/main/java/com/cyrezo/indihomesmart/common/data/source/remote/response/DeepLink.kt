/*
 * Immutable link tied to a store name and that store's icon.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeepLink(
    val link: String,
    val store: String,
    val iconOnlineStore: String
)
