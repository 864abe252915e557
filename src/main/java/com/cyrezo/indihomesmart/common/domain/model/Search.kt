/*
 * Pairs an integer id with a query string; both are required and immutable.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class Search(
    val id: Int,
    val query: String
)
