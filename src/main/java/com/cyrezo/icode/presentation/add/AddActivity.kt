/*
 * Runs the add-device flow. It takes the device serial from the launching intent and wires three
 * Koin-provided view models to screen actions: moving from the Wi-Fi input step to pairing,
 * recording a success result, closing, and updating the title. Back presses and finish() are
 * intercepted, so reset progress and device naming are handled before the screen can close.
 */
package com.cyrezo.icode.presentation.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.findNavController
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityIcodeAddBinding
import com.cyrezo.icode.presentation.add.inputwifi.InputWifiViewModel
import com.cyrezo.icode.presentation.add.reset.ResetAddViewModel
import com.cyrezo.icode.presentation.base.BaseIcodeActivity
import com.cyrezo.indihomesmart.common.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddActivity : BaseIcodeActivity() {

    private lateinit var binding: ActivityIcodeAddBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodeAddBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val serial = intent?.getStringExtra("deviceSerial")
        // A missing extra becomes an empty string, so the serial stored in the view model is never
        // null.
        viewModel.serial = serial ?: ""
        setupLiveDataObservation()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private val inputWifiViewModel: InputWifiViewModel by viewModel()
    private val resetViewModel: ResetAddViewModel by viewModel()
    private val viewModel: AddViewModel by viewModel()
    private fun setupLiveDataObservation() {
        inputWifiViewModel.navigateInputWifiToPairing.observe(this, EventObserver {
            // EventObserver wraps each event, so a navigation should run once per event rather
            // than again on every observation.
            binding.navHostFragment.findNavController()
                .navigate(R.id.action_inputWifiFragment_to_onboardAddFragment)
        })
        viewModel.goToSuccess.observe(this , EventObserver{
            val intent = Intent()
            intent.putExtra("isSuccess", true)
            intent.putExtra("isIcodeCamera", it)
            intent.putExtra("deviceSerial", viewModel.serial)
            // This only stores the result. The caller receives it, with the success flag, camera
            // flag and serial, once the activity actually finishes.
            setResult(Activity.RESULT_OK, intent)
        })
        viewModel.finish.observe(this,EventObserver {
            finish()
        })
        viewModel.title.observe(this){
            // An empty title is ignored, so the previous title stays shown.
            if (it.isNotEmpty()){
                title=it
            }

        }
    }

    override fun onBackPressed() {
        // On the second reset step of a non-sensor device, go back to the first step instead of leaving
        if (resetViewModel.step == 1 && viewModel.device.type != "sensor") {
            resetViewModel.step = 0
            resetViewModel.isStepChecked.value = false

        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // A device whose name differs from its serial gets renamed first instead of closing right away
        if (viewModel.serial==viewModel.deviceName.value)super.finish()
        else{
            viewModel.changeDeviceName()
        }
    }
}
