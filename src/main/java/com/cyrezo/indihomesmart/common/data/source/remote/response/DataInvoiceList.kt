/*
 * Groups a Filter with a non-null list of Invoice entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataInvoiceList(

	val filter: Filter,

	val list: List<Invoice>
)
