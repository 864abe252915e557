/*
 * Declares an empty contract with no members to implement.
 */
package com.cyrezo.tuya.domain.repository

interface IPrivateCloudDeviceControlRepository {
}
