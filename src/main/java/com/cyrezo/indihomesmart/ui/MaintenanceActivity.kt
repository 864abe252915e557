/*
 * Shows a full-screen maintenance notice and offers only one action, which closes the whole app.
 * The subtitle comes from the "message" intent extra, or from a string resource when that extra is
 * absent. The exact message "SSL ERROR" instead replaces both the title and the subtitle with a
 * fixed security-update notice.
 */
package com.cyrezo.indihomesmart.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.ActivityMaintenanceBinding

class MaintenanceActivity: AppCompatActivity() {
    private val binding: ActivityMaintenanceBinding by lazy { ActivityMaintenanceBinding.inflate(layoutInflater) }
    private val message: String by lazy { intent.getStringExtra("message") ?: getString(R.string.maintenance_subtitle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.apply {
            // The first branch sets the title as a side effect, and its last expression becomes
            // the subtitle.
            tvSubtitle.text = if (message == "SSL ERROR") {
                tvTitle.text = "Maaf, sistem sedang dalam pembaruan keamanan."
                "Silakan tutup dan buka kembali aplikasi untuk menyelesaikannya."
            } else {
                message
            }
            binding.bCloseApp.setOnClickListener {
                finishAffinity()
                System.exit(0)
            }
        }
    }

    override fun onBackPressed() {
        // Back behaves like the close button: it ends every activity in the task and then the
        // process, so no earlier screen is shown again.
        super.onBackPressed()
        finishAffinity()
        System.exit(0)
    }
}
