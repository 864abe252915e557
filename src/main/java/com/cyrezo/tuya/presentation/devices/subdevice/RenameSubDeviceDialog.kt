/*
 * Dialog that edits a sub-device name and reports the saved name through onSuccess. With
 * dontUpdate it hands back the typed text at once. Otherwise it asks RenameSubDeviceViewModel to
 * rename the device by serial and code name, then reacts to the renameDevice LiveData. While the
 * state is Loading it shows a loading dialog, on Error it shows a toast, and on Success it calls
 * onSuccess and closes.
 */
package com.cyrezo.tuya.presentation.devices.subdevice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentRenameSubdeviceDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RenameSubDeviceDialog(
    private val deviceSerial: String = "",
    private val codeName: String = "",
    private val currentName: String = "",
    private val dontUpdate: Boolean = false,
    private val onSuccess: ((String) -> Unit)? = null
): AppCompatDialogFragment() {
    private lateinit var binding: FragmentRenameSubdeviceDialogBinding
    /**
     * Created lazily on the first Loading state, since requireContext needs the fragment to be
     * attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val viewModel: RenameSubDeviceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without its device and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRenameSubdeviceDialogBinding.inflate(inflater, container, false)
        binding.initViews()
        return binding.root
    }

    private fun FragmentRenameSubdeviceDialogBinding.initViews() {
        etName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Save stays enabled only while the field holds text, so an empty name
                    // disables it.
                    btnSave.isEnabled = !(s.isNullOrEmpty())
                }
                override fun afterTextChanged(s: Editable?) {}
            }
        )
        // Set after the watcher is registered, so the watcher updates Save for the prefilled name.
        etName.setText(currentName)

        btnSave.setOnClickListener {
            // Skips the view model call: the caller gets the typed name and the dialog closes at
            // once.
            if (dontUpdate) {
                onSuccess?.invoke(etName.text.toString())
                dismiss()
            } else viewModel.renameSubDevice(deviceSerial, codeName, etName.text.toString())
        }
        btnCancel.setOnClickListener { this@RenameSubDeviceDialog.dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the lifecycle owner here, so the observer stays active until the
        // fragment is destroyed rather than its view.
        viewModel.renameDevice.observe(this) {
            when (it) {
                is Resource.Error -> {
                    loadingDialog.dismiss()
                    Toast.makeText(requireContext(), getString(R.string.rename_dialog_message_error), Toast.LENGTH_SHORT).show()
                }
                is Resource.Loading -> {
                    loadingDialog.show()
                }
                is Resource.Success -> {
                    loadingDialog.dismiss()
                    // Reports the text in the field when the result arrives, not a copy taken when
                    // Save was tapped.
                    onSuccess?.invoke(binding.etName.text.toString())
                    dismiss()
                }
            }
        }
    }
}
