/*
 * Shows the help center layout and does nothing else. The binding is inflated lazily on first
 * access, which happens in setContentView after super.onCreate.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.common.databinding.ActivityHelpCenterBinding

class HelpCenterActivity : AppCompatActivity() {

    private val binding by lazy { ActivityHelpCenterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
