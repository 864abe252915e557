package com.cyrezo.tuya.domain.model

/**
 * Card status codes run 1 to 5, and only 1 is the normal state.
 */
const val SD_CARD_STATUS_NORMAL = 1

    /**
     * SD Card Error.
     */
    const val SD_CARD_ERROR = 2

    /**
     * SD Card Insufficient Space.
     */
    const val SD_CARD_INSUFFICIENT_SPACE = 3

    /**
     * SD Card Formatting.
     */
    const val SD_CARD_BEING_FORMATTED = 4

    /**
     * SD Card Not Found.
     */
    const val SD_CARD_NOT_FOUND = 5
