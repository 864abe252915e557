/*
 * Pairs a provider name with a mutable isSelected flag; changing the flag also changes this data
 * class's equals and hashCode.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProviderData(

	val providerName: String,

	var isSelected: Boolean
)
