/*
 * Lets the user type a device serial on a screen that shares its view model with the hosting
 * scanner activity, and opens a device module's add screen from it. The fragment resets the shared
 * state and starts the illustration, then wires observers that show the illustration, the error
 * line and the button state. Text changes and clicks go back to the view model, which decides
 * validity and when to navigate.
 */
package com.cyrezo.indihomesmart.ui.scanner.inputsn

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentInputSnBinding
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceActivity
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InputSNFragment : Fragment() {
    /**
     * sharedViewModel scopes this to the hosting activity, so serial, module and verifyCode are
     * the same values the activity sees.
     */
    private val viewModel by sharedViewModel<ScanDeviceViewModel>()

    private lateinit var binding: FragmentInputSnBinding
    /**
     * Lazy, so the dialog keeps the illustration bitmap from its first show; later illustration
     * updates don't reach it.
     */
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setView(ImageView(requireContext()).apply { setImageBitmap(viewModel.illustration.value) }).create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated once per fragment instance, so every onCreateView returns this same root.
        binding = FragmentInputSnBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers, so the cleared serial and errorMsg are the first values they
        // see.
        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation () {
        viewModel.showIllustration.observe(viewLifecycleOwner, EventObserver {
            dialog.show()
        })

        viewModel.navigateToAddDevice.observe(viewLifecycleOwner, EventObserver {
            // An empty module means no target is known, so nothing is launched.
            if (viewModel.module != "") {
                // The add screen lives in the device module, resolved by class name
                val intent = Intent().setClassName(requireContext().packageName, "com.cyrezo.${viewModel.module}.presentation.add.AddActivity")
                intent.putExtra("addFrom", 1)
                intent.putExtra("deviceSerial", viewModel.serial)
                intent.putExtra("verifyCode", viewModel.verifyCode)
                // Launched through the activity, so the result arrives at ScanDeviceActivity under
                // SCAN_DEVICE_REQ.
                activity?.startActivityForResult(intent, ScanDeviceActivity.SCAN_DEVICE_REQ)
            }
        })

        binding.etSerial.addTextChangedListener(viewModel.serialWatcher)

        // The watcher is already attached, so this setText also passes through serialWatcher.
        binding.etSerial.setText(viewModel.serial)

        viewModel.illustration.observe(viewLifecycleOwner, {
            binding.ivIllustration.setImageBitmap(it)
        })

        viewModel.tag.observe(viewLifecycleOwner, {
            binding.ivIllustration.tag = it
        })

        viewModel.errorMsg.observe(viewLifecycleOwner, {
            // An empty message hides the error view.
            if (it.isEmpty()) {
                binding.tvError.gone()
            } else {
                binding.tvError.visible()
                binding.tvError.text = it
            }
        })

        viewModel.serialIsValid.observe(viewLifecycleOwner, {
            binding.btnOkInputsn.isEnabled = it
        })

        binding.btnOkInputsn.setOnClickListener {
            viewModel.onButtonNextClick()
        }
    }

    private fun initViews() {
        viewModel.apply {
            // Clears earlier input each time the view is created, so values from a previous visit
            // don't carry over.
            serial = ""
            errorMsg.value = ""
            module = ""

            initIllustration(Glide.with(requireContext()), mutableListOf(
                BitmapFactory.decodeResource(resources, R.drawable.input_sn_ilustration),
                BitmapFactory.decodeResource(resources, R.drawable.input_sn_ilustration_icode)
            ))
            startGif(true)
        }
    }
}
