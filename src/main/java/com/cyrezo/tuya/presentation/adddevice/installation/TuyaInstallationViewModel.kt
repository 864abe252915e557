/*
 * Wraps TuyaInstallationUseCase for the installation screen, turning its results into StateFlows
 * of TuyaInstallationState that start as Init and run in viewModelScope while they are collected.
 * It also holds the start time and the chosen brand and device names that the fragment writes and
 * reads for analytics. It forwards finish and device-listener registration to the use cases.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceUseCase
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class TuyaInstallationViewModel(
	private val tuyaDeviceUseCase: TuyaDeviceUseCase,
	private val installationUseCase: TuyaInstallationUseCase
) : ViewModel() {
	/**
	 * Set once when the view model is created, and the fragment measures analytics durations from
	 * it.
	 */
	var analyticsStartTime: Long = System.currentTimeMillis()
	var choosenDevice: String = ""
	var choosenBrand: String = ""

	fun installDevice(networkInfo: NetworkInfo?): StateFlow<TuyaInstallationState> {
		// A null NetworkInfo skips the use case and produces a single Error. Otherwise
		// installation uses TY_EZ mode. WhileSubscribed keeps the flow running only while
		// something collects it, and its value starts as Init.
		return (networkInfo?.let {
			installationUseCase.installDevice(
				DeviceInstallationInfo(networkInfo, installMode = ActivatorModelEnum.TY_EZ)
			)
		}
			?: flow {
				emit(TuyaInstallationState.Error("Network info empty!", ""))
			})
			.stateIn(
				viewModelScope, SharingStarted.WhileSubscribed(), TuyaInstallationState.Init
			)
	}

	suspend fun installCamera(): LiveData<TuyaInstallationState> {
		return installationUseCase.continueInstallCamera()
	}

	fun saveDeviceToServer(device: DeviceBean): StateFlow<TuyaInstallationState> {
		// Success maps to Completed with the bean that was passed in, and Error maps to Error with
		// a fallback text when there is no message. Any other resource maps to Init.
		return installationUseCase.addTuya(device).map { state ->
			when (state) {
				is Resource.Success -> TuyaInstallationState.Completed(device)
				is Resource.Error -> TuyaInstallationState.Error(
					state.errorMessage ?: "Something went wrong, when sending data to server", ""
				)
				else -> TuyaInstallationState.Init
			}
		}.stateIn(
			viewModelScope, SharingStarted.WhileSubscribed(), TuyaInstallationState.Init
		)
	}

	fun finish() {
		installationUseCase.finish()
	}

	// The first word of the name is the brand if it is a known one, otherwise "tuya"
	fun getDeviceBrandFromDeviceName(deviceName: String): String {
		// split always yields at least one element, so an empty name gives an empty first word and
		// returns tuya. The name bardi Plug matches case-insensitively and returns bardi as
		// written.
		val detectedBrand = deviceName.split(" ")[0]
		val brands = listOf("Bardi", "Arbit")
		return if (brands.filter { it.lowercase() == detectedBrand.lowercase() }
				.isNullOrEmpty()) "tuya" else detectedBrand
	}

	fun registerDeviceListener(deviceId: String) {
		tuyaDeviceUseCase.registerDeviceListener(deviceId)
	}
}
