/*
 * Shows a dialog for editing a name, filled with the current name. Save is on only while the field
 * holds text. Save passes the typed text to the callback and closes. Cancel closes without calling
 * it. The name and callback live only in the constructor, so a restored instance closes itself at
 * once.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.cyrezo.indihomesmart.common.databinding.FragmentRenameBinding

class RenameDialog(
    private val currentName: String = "", private val onSuccess: ((String) -> Unit)? = null
) : AppCompatDialogFragment() {
    private lateinit var binding: FragmentRenameBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without its name and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentRenameBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        with(binding) {
            etName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Any character counts, so whitespace such as "  " still turns Save on.
                    btnSave.isEnabled = !s.isNullOrEmpty()
                }

                override fun afterTextChanged(s: Editable?) {
                    // do nothing
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }
            })
            // Set after the watcher is attached so the filled name sets Save's starting state; for
            // example "Kitchen" turns it on.
            etName.setText(currentName)
            btnSave.setOnClickListener {
                // The text goes out as typed, with no trimming; with a null callback Save only
                // closes the dialog.
                onSuccess?.invoke(etName.text.toString())
                dismiss()
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}
