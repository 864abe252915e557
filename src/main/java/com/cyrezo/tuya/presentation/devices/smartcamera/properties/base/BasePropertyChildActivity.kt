/*
 * Gives camera property sub-screens a shared base. It inflates the layout, sets the action bar
 * title from getScreenTitle() with an up arrow, and shows the subclass's adapter in a vertical
 * RecyclerView with spacing. Subclasses only supply the title and the adapter.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.base

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter
import com.cyrezo.indihomesmart.common.utils.ListItemSpace
import com.cyrezo.tuya.databinding.ActivityTuyaSmartCameraPropertyChildBinding

abstract class BasePropertyChildActivity : BaseSplitActivity() {

    private lateinit var binding: ActivityTuyaSmartCameraPropertyChildBinding
    /**
     * This is read once in onCreate, so a subclass must be able to build it by the time
     * super.onCreate runs.
     */
    abstract val adapter: BasePropertyAdapter
    abstract fun getScreenTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaSmartCameraPropertyChildBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getScreenTitle()
        }

        binding.apply {
            rvProperty.layoutManager = LinearLayoutManager(this@BasePropertyChildActivity)
            rvProperty.adapter = adapter
            // Decorations add up, so calling this again on the same RecyclerView would add the
            // spacing twice.
            rvProperty.addItemDecoration(ListItemSpace(48))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Up in the toolbar is treated as a back press, so both leave the screen the same way.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
