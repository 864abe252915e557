package com.cyrezo.tuya.presentation.adddevice.gateway.failed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationSubdeviceFailedBinding

class TuyaAddSubDeviceFailedFragment(private val onRetry: () -> Unit = {}) : BottomSheetDialogFragment() {
    private val viewBinding by lazy { FragmentTuyaInstallationSubdeviceFailedBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without its retry callback, so it closes; the search screen
        // behind it starts searching again.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry only invokes the callback; the sheet stays open unless the callback dismisses it.
        viewBinding.btnRetry.setOnClickListener { onRetry() }
        viewBinding.btnHelp.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(INDIHOME_HELP_INSTALLATION))) }
    }


    /**
     * Any dismissal of the shown sheet, including back or a swipe down, finishes the hosting
     * activity, so closing it ends the screen behind it. The close in onCreate of a re-created
     * sheet does not come here, as it has no dialog yet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().finish()
    }

    companion object {
        const val INDIHOME_HELP_INSTALLATION = "https://help.example/category/devices/"
    }

}
