/*
 * Tutorial entry with ordered step texts and a channel; only isSelected is mutable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataTutorial(
    var isSelected: Boolean,
    val step: List<String>,
    val via: String
)
