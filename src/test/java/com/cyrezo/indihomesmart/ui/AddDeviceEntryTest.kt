package com.cyrezo.indihomesmart.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceActivity
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceViewModel
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Adding a device: the deep link opens the brand list; a brand leads to the serial entry or to the pairing screen. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceEntryTest : UiTest() {

    @Test
    fun deepLinkOpensBrandsThatLeadToSerialEntryOrPairing() {
        signIn()
        val main = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/add-device"))).get()
        val add = follow<AddDeviceActivity>(main)
        val brands = add.view<RecyclerView>(R.id.rv_brands)
        waitFor("brands") { brands.adapter?.itemCount == 8 }
        val rows = brands.rows()
        assertEquals(listOf("Bardi", "Arbit", "DEON", "T3 Technology", "EazyCam", "Immersive Tech", "Avaro"),
            rows.drop(1).map { texts(it).single() })

        // The own brand: serial entry, then the camera module's add screen with that serial.
        rows[0].child<View>(R.id.cv_root).performClick()
        val scan = follow<ScanDeviceActivity>(add)
        // Asked to show the illustration, the serial entry opens it in a dialog.
        scan.getViewModel<ScanDeviceViewModel>().onIllustrationClick()
        idle()
        ShadowDialog.getLatestDialog().run { assertTrue(isShowing); dismiss() }
        scan.view<EditText>(R.id.et_serial).setText("IPC-12345678")
        idle()
        val next = scan.view<View>(R.id.btnOkInputsn)
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        val icode = shadowOf(scan).nextStartedActivity
        assertEquals("com.cyrezo.icode.presentation.add.AddActivity", icode.component?.className)
        assertEquals("IPC-12345678", icode.getStringExtra("deviceSerial"))
        Class.forName(icode.component!!.className)

        // A partner brand opens the pairing screen for that brand.
        rows[1].child<View>(R.id.cv_root).performClick()
        val pairing = shadowOf(add).nextStartedActivity
        assertEquals("com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity", pairing.component?.className)
        assertEquals(BrandType.BARDI, pairing.getSerializableExtra("param_brand_type"))
        assertEquals("Bardi", pairing.getStringExtra("param_brand_name"))
        assertEquals("Tambah Perangkat Bardi", start<AddTuyaDeviceActivity>(pairing).title.toString())
    }
}
