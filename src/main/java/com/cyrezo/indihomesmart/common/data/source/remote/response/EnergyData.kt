/*
 * Groups a list of Detail entries with a single Summary object.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EnergyData(
    val list: List<Detail>,
    val summaryData: Summary
)
