/*
 * Hosts the QR scan screen and lets a Koin-provided ScanDeviceViewModel drive it through LiveData.
 * One stream rebuilds the options menu, and the other shows or hides a non-cancelable checking
 * dialog. When the view model allows it, the menu holds a flash button that toggles the view
 * model's flash state and swaps its icon to match. A result returned for SCAN_DEVICE_REQ is passed
 * back to this activity's caller only when it reports success.
 */
package com.cyrezo.indihomesmart.ui.scanner

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanDeviceActivity : AppCompatActivity() {
    private val viewModel: ScanDeviceViewModel by viewModel()
    /**
     * Holds at most one checking dialog; it is replaced in showCheckingDevice and dismissed and
     * nulled in onDestroy, so no dialog outlives the activity.
     */
    private var dialogProgressChecking: Dialog? = null

    companion object {
        /**
         * Request code that onActivityResult matches before forwarding a result.
         */
        const val SCAN_DEVICE_REQ = 20
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_device)
        initViews()
        setupLiveDataObservation()
    }

    override fun onDestroy() {
        dialogProgressChecking?.dismiss()
        dialogProgressChecking = null
        super.onDestroy()
    }

    private fun setupLiveDataObservation() {
        // Invalidating makes the system call onCreateOptionsMenu again, which re-reads
        // showFlashMenu.
        viewModel.invalidateMenu.observe(this){
            invalidateOptionsMenu()
        }
        // True builds and shows a new dialog; false only dismisses it and keeps the reference
        // until the next show or onDestroy.
        viewModel.showCheckingDialog.observe(this, EventObserver {
            if (it){
                showCheckingDevice()
            }else{
                dialogProgressChecking?.dismiss()
            }
        })

    }

    private fun initViews() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.scan_qr_code)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With showFlashMenu false no menu is inflated, so the flash item never appears.
        if (viewModel.showFlashMenu){
            menuInflater.inflate(R.menu.menu_scan, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.btn_flash -> {
                viewModel.onClickFlash()
                // The icon is picked after onClickFlash, so it shows the flash state just set.
                item.icon = ContextCompat.getDrawable(this,if (viewModel.flash) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showCheckingDevice(){
        val dialog =  Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress_verify_ih)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtProgress = dialog.findViewById<TextView>(R.id.tv_progress_message)
        val txtProgress2 = dialog.findViewById<TextView>(R.id.tv_progress_message_2)
        txtProgress.text=""
        txtProgress2.text="Membaca perangkat,\nmohon tunggu.."
        val circle = dialog.findViewById<ImageView>(R.id.iv_loading)
        val animation = AnimationUtils.loadAnimation(dialog.context, R.anim.anim_radar)
        // Keeps the view in the animation's final state after it ends.
        animation.fillAfter = true
        dialog.setCancelable(false)
        // Starting on show ensures the image is on screen before it animates.
        dialog.setOnShowListener {
            circle.startAnimation(animation)
        }
        // Dismissing the previous dialog first stops two dialogs from stacking on repeated show
        // events.
        dialogProgressChecking?.dismiss()
        dialogProgressChecking = dialog
        dialogProgressChecking?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_DEVICE_REQ) {
            // Any other outcome leaves this screen open; on success the same data intent is
            // returned unchanged.
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isSuccess", false)) {
                setResult(Activity.RESULT_OK,data)
                finish()
            }
        }
    }

}
