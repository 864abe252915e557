/*
 * Shows a dialog with the bottom-sheet theme saying no SD card was found. Pressing OK runs the
 * caller's callback and then closes the dialog.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ViewSdCardNotFoundBinding

class SDCardNotFoundDialog(
    private val onClick: () -> Unit = {}
) : DialogFragment() {

    // Inflated on first use with requireContext, so it is valid only once the fragment is
    // attached; onCreateView is the first access.
    private val viewBinding: ViewSdCardNotFoundBinding by lazy {
        ViewSdCardNotFoundBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A dialog the system re-creates has lost its callback.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnOk.setOnClickListener {
            // Called on each press. The default does nothing, so OK then only closes the dialog.
            onClick()
            dismiss()
        }
    }
}
