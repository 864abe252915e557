package com.cyrezo.indihomesmart.common.data.network

/**
 * The remote-call result under the package some repositories import.
 */
typealias ApiResponse<R> = com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse<R>
