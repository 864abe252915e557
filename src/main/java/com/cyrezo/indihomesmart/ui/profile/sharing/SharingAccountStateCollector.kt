/*
 * Updates the owning activity for each sharing-account UI state emitted to it: it shows or
 * dismisses the loading dialog, shows success or error feedback, and records an analytics event.
 * Both the create and the update success paths first keep only the activity's devices whose serial
 * appears in devicePrivilege. They then join those devices' serials, names, brands and types into
 * separate event properties. Every branch except ShowLoading dismisses the loading dialog before
 * doing anything else, and errors with code 400 also mark the username field.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.flow.FlowCollector

internal class SharingAccountStateCollector(private val sharingActivity: SharingSettingActivity) :
    FlowCollector<SharingAccountUIState> {
    override suspend fun emit(state: SharingAccountUIState) {
        when (state) {
            is SharingAccountUIState.CreateSuccess -> {
                sharingActivity.loadingDialog.dismiss()
                sharingActivity.showSuccess()
                // Only devices that were granted to the shared account
                val arrayParam =
                    sharingActivity.listDeviceData.filter { device -> sharingActivity.devicePrivilege.any { it.device_serial == device.serialNumber } }
                // joinToString uses its default ", " separator, so two granted devices with
                // serials A and B give id_param "A, B". With no granted devices, every joined
                // field is empty. The duration comes from analyticsDurationInSeconds applied to
                // the activity's analyticsStartTime.
                sharingActivity.analyticsHelper.trackEventAnalytics(
                    eventName = "create_shared_account",
                    properties = EventProperties(
                        success = 1,
                        duration = sharingActivity.analyticsDurationInSeconds(sharingActivity.analyticsStartTime),
                        message = "OK",
                        id_param = arrayParam.joinToString(transform = CreateSerialNumberLabel),
                        details = arrayParam.joinToString(transform = CreateDeviceNameLabel),
                        parent = arrayParam.joinToString(transform = CreateDeviceBrandLabel),
                        child = arrayParam.joinToString(transform = CreateDeviceTypeLabel)
                    )
                )
            }

            is SharingAccountUIState.UpdateSuccess -> {
                sharingActivity.loadingDialog.dismiss()
                sharingActivity.alertEditSuccess.show()
                // Only devices that were granted to the shared account
                val arrayParam =
                    sharingActivity.listDeviceData.filter { device -> sharingActivity.devicePrivilege.any { it.device_serial == device.serialNumber } }
                // Filters and joins the same way as the create branch, but through the Update
                // label objects, which produce the same texts as the Create ones.
                sharingActivity.analyticsHelper.trackEventAnalytics(
                    eventName = "update_shared_account",
                    properties = EventProperties(
                        success = 1,
                        duration = sharingActivity.analyticsDurationInSeconds(sharingActivity.analyticsStartTime),
                        message = "OK",
                        id_param = arrayParam.joinToString(transform = UpdateSerialNumberLabel),
                        details = arrayParam.joinToString(transform = UpdateDeviceNameLabel),
                        parent = arrayParam.joinToString(transform = UpdateDeviceBrandLabel),
                        child = arrayParam.joinToString(transform = UpdateDeviceTypeLabel)
                    )
                )
            }

            is SharingAccountUIState.DeleteSuccess -> {
                sharingActivity.loadingDialog.dismiss()
                // Leaves the screen before logging, and delete events carry no duration or device
                // details.
                sharingActivity.onBackPressed()
                sharingActivity.analyticsHelper.trackEventAnalytics(
                    eventName = "delete_shared_account",
                    properties = EventProperties(
                        success = 1,
                        message = "OK"
                    )
                )
            }

            is SharingAccountUIState.CommonError -> {
                sharingActivity.loadingDialog.dismiss()
                // A 400 error sets the username field error in addition to the general alert shown
                // for every error.
                if (state.errorCode == 400) {
                    sharingActivity.setErrorUsername(state.errorMessage.toString())
                }
                // Calling toString() on a null message shows the text "null", while the analytics
                // event below receives the raw value.
                sharingActivity.alertError("Error", state.errorMessage.toString())
                // Only a type of "add" is logged as a create; any other value is logged as an
                // update.
                sharingActivity.analyticsHelper.trackEventAnalytics(
                    eventName = (if (sharingActivity.type != "add") "update_shared_account" else "create_shared_account"),
                    properties = EventProperties(
                        success = 0,
                        message = state.errorMessage
                    )
                )
            }

            is SharingAccountUIState.ShowLoading -> {
                // Only this branch shows the dialog, and every other state dismisses it.
                sharingActivity.loadingDialog.show()
            }

            is SharingAccountUIState.LoadSuccess -> {
                // A load success only hides the loading dialog and sends no analytics.
                sharingActivity.loadingDialog.dismiss()
            }
        }
    }
}
