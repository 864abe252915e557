package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * Detail block of a cancelled transaction; the app reads none of its fields.
 */
class DetailCancelTrx
