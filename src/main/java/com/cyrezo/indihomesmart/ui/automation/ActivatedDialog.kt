/*
 * Shows a title-less dialog for an activated scenario. It has a transparent window background, the
 * screen behind it is not dimmed, and back cancels it.
 */
package com.cyrezo.indihomesmart.ui.automation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.cyrezo.indihomesmart.databinding.DialogActivatedScenarioBinding

class ActivatedDialog(context: Context) : Dialog(context) {

    private lateinit var binding: DialogActivatedScenarioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogActivatedScenarioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCancelable(true)
    }
}
