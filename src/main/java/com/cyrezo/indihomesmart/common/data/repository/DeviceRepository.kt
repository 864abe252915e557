package com.cyrezo.indihomesmart.common.data.repository

/**
 * Category string marking a smart gateway, private to this file.
 */
private const val SMART_GATEWAY_CATEGORY = "wg2"
