/*
 * Holds the page size the message paging source asks for.
 */
@file:JvmName("MessagePagingRepositoryKt")

package com.cyrezo.indihomesmart.common.data.repository

const val NETWORK_PAGE_SIZE = 10
