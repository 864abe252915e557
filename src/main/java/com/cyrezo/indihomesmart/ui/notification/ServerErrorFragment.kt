package com.cyrezo.indihomesmart.ui.notification

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyrezo.indihomesmart.R

/**
 * Tells the user that the server could not be reached and offers to load again.
 */
class ServerErrorFragment : DialogFragment() {

    private var onReload: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.server_error_title)
            .setMessage(R.string.server_error_desc)
            .setPositiveButton(R.string.server_error_reload) { _, _ -> onReload?.invoke() }
            .create()
    }

    companion object {
        private const val TAG = "ServerErrorFragment"

        /**
         * Shows one dialog at a time; a second call while one is showing only updates its reload action.
         */
        fun showReloadDialog(fragmentManager: FragmentManager, onReload: () -> Unit) {
            val existing = fragmentManager.findFragmentByTag(TAG)
            if (existing != null) {
                (existing as? ServerErrorFragment)?.onReload = onReload
                return
            }
            ServerErrorFragment().apply { this.onReload = onReload }.show(fragmentManager, TAG)
        }
    }
}
