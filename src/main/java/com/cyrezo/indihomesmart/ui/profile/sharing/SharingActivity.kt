/*
 * Shows the sharing screen by inflating its view binding and setting the root as content; the
 * binding is kept in a field.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.cyrezo.indihomesmart.databinding.ActivitySharingBinding

class SharingActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySharingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
