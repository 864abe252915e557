/*
 * Drives the home screen's device list from a stream of load results. Loading shows the refresh
 * spinner with any interim data. Success records analytics attributes and switches between the
 * empty state and the list. Error hides the spinner, shows a toast for most codes and starts a
 * one-time logout on 401.
 */
package com.cyrezo.indihomesmart.ui.home

import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.utils.extensions.autoLogout
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DevicesCollector(private val fragment: HomeFragment) : FlowCollector<Resource<List<DeviceData>>> {
    override suspend fun emit(resource: Resource<List<DeviceData>>) {
        when (resource) {
            is Resource.Loading -> {
                Timber.d("ARDEN - loading -> ${resource.data}")
                fragment.binding.swRefresh.isRefreshing = true
                // Interim data may be null, so the adapter gets an empty list instead.
                fragment.deviceListAdapter.submitDeviceList(resource.data ?: emptyList())
            }
            is Resource.Success -> {
                Timber.d("ARDEN - success -> ${resource.data}")
                fragment.deviceList = resource.data
                val countDevice = resource.data?.size ?: 0
                // joinToString uses ", " as its separator, so brands "A" and "B" give "A, B", and
                // a null list gives an empty string.
                val deviceBrand = resource.data?.joinToString(
                    transform = DeviceBrandLabel).orEmpty()
                val deviceCategory = resource.data?.joinToString(
                    transform = DeviceCategoryLabel).orEmpty()
                // Devices without a cloud status are dropped first, because CloudStatusLabel
                // throws on null.
                val cloudStatus =  resource.data?.filter { it.cloudStatus != null }?.
                joinToString(transform = CloudStatusLabel).orEmpty()
                fragment.analyticsHelper.setUserAttribute(
                    mapOf(
                        "count_device" to countDevice,
                        "device_brand" to deviceBrand,
                        "device_category" to deviceCategory,
                        "cloud_status" to cloudStatus))
                fragment.binding.swRefresh.isRefreshing = false
                // Null and empty lists both take the empty-state branch, which also clears the
                // activity's disabled cloud camera data.
                if (resource.data.isNullOrEmpty()) {
                    fragment.binding.cvEmpty.visible()
                    fragment.binding.rvDevices.gone()
                    fragment.binding.tvAddDeviceLbl.gone()
                    fragment.binding.btnAdd.gone()
                    fragment.activityViewModel.disabledCloudCameraData = null
                    fragment.viewModel.getDeviceEmptyState()
                } else {
                    fragment.binding.tvAddDeviceLbl.visible()
                    fragment.binding.btnAdd.visible()
                    fragment.binding.cvEmpty.gone()
                    fragment.binding.rvDevices.visible()
                    fragment.setupDeviceList(resource.data ?: emptyList())
                }
            }
            is Resource.Error -> {
                fragment.binding.swRefresh.isRefreshing = false
                // Not-found and auth errors are not shown to the user
                if (resource.errorCode != 404 && resource.errorCode !=401 && resource.errorCode !=403)
                    Toast.makeText(
                        fragment.context, "${resource.errorMessage}",
                        Toast.LENGTH_LONG).show()
                // isLoggingOut is set before the logout calls, so any later 401 skips this block
                // and logout runs only once.
                if (resource.errorCode == 401 && !fragment.isLoggingOut) {
                    fragment.isLoggingOut = true
                    fragment.viewModel.autoLogout(
                        GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                    )
                    fragment.requireActivity().autoLogout(fragment.requireContext())
                }
                Timber.d("ARDEN -> error -> ${resource.errorCode} ${resource.errorMessage}")
            }
        }
    }
}
