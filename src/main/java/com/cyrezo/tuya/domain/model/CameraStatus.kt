package com.cyrezo.tuya.domain.model

/**
 * The result of the camera state.
 */
sealed class CameraStatus {
    /**
     * The Connected state.
     */
    object Connected : CameraStatus()



    /**
     * SD Card Not Found.
     */
    object SdCardNotFound : CameraStatus()

    /**
     * SD Card Insufficient Space.
     */
    object SdCardInsufficientSpace : CameraStatus()

    /**
     * SD Card Being Formatted.
     */
    object SdCardBeingFormatted : CameraStatus()

    /**
     * The Disconnected state.
     */
    object NotConnected : CameraStatus()

    /**
     * Cloud Connected.
     */
    object CloudConnected : CameraStatus()

    /**
     * Cloud Not Purchased.
     */
    object CloudNotPurchased : CameraStatus()

    /**
     * Empty Record Data
     */
    object  EmptyRecordData : CameraStatus()
}
