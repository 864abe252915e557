package com.cyrezo.icode.presentation.player.properties.base

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.icode.databinding.ActivityIcodePlayerPropertyChildBinding
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter
import com.cyrezo.indihomesmart.common.utils.ListItemSpace

/**
 * A property list screen of one camera setting. Subclasses give the title and the adapter; this
 * class sets up the layout, the up button and the row spacing.
 */
abstract class BasePropertyChildActivity : BaseSplitActivity() {

    private lateinit var binding: ActivityIcodePlayerPropertyChildBinding
    abstract val title: String
    abstract fun getAdapter(): BasePropertyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIcodePlayerPropertyChildBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = this@BasePropertyChildActivity.title
        }

        binding.apply {
            rvProperty.layoutManager = LinearLayoutManager(this@BasePropertyChildActivity)
            // Read once: later updates must go to this same adapter instance.
            rvProperty.adapter = getAdapter()
            rvProperty.addItemDecoration(ListItemSpace(48))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
