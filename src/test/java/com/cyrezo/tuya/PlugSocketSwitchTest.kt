package com.cyrezo.tuya

import android.widget.ImageView
import com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity
import com.tuya.smart.home.sdk.SimDeviceKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlugSocketSwitchTest : TuyaAppTest() {

    @Test
    fun smartPlugPowerTimerSchedule() {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.out.println("UNCAUGHT in $t"); e.printStackTrace(System.out) }
        val main = loginAndStartApp()
        val plug = pairDevice(SimDeviceKind.PLUG)
        val screen = openFromHome(main, plug.devId) as TuyaSmartPlugActivity
        until("plug data") { !screen.binding.progressBar.isShown }
        println(texts(screen))
        screen.binding.ivSwitch.performClick()
        until("switch on") { backendStatus(plug.devId)["switch_1"] == true }
        pushStatus(plug.devId)
        assertTrue(screen.binding.ivSwitch.isSelected)
    }
}
