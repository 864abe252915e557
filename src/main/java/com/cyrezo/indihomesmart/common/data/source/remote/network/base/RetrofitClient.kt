/*
 * Pairs a configured Retrofit instance with the typed service proxy created from it.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network.base

import retrofit2.Retrofit

interface RetrofitClient<T> {
    val retrofit: Retrofit
    val services: T
}
