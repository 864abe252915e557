/*
 * Shows a single-choice list of strings passed in the intent and returns the tapped index to the
 * caller. getIntent packs the extras, onCreate turns them into PickerData rows for the adapter,
 * and the adapter's callback writes the chosen index into the activity result. If no new row is
 * tapped, no result is set and the caller gets the default canceled result.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.tuya.databinding.ActivityPropertyValuePickerBinding

class PickerPropertyValueActivity : AppCompatActivity() {

    companion object {

        private const val TITLE = "title"
        private const val LIST = "list"
        private const val SUBLIST = "sublist"
        private const val DEFAULT = "default"

        const val ITEM_INDEX_SELECTED = "item_selected"

        /**
         * Packs the picker arguments as extras; sublist is added only when given, so onCreate
         * reads it back as null otherwise.
         */
        fun getIntent(
            context: Context,
            title: String,
            list: ArrayList<String>,
            default: Int = 0,
            sublist: ArrayList<String>? = null
        ): Intent {
            return Intent(
                context, PickerPropertyValueActivity::class.java
            ).apply {
                putExtra(TITLE, title)
                putStringArrayListExtra(LIST, list)
                sublist?.let {
                    putStringArrayListExtra(SUBLIST, it)
                }
                putExtra(DEFAULT, default)
            }
        }

    }

    private lateinit var binding: ActivityPropertyValuePickerBinding

    /**
     * Each tap on an unselected row replaces the activity result with RESULT_OK and that row's
     * index, so the last choice wins when the screen closes.
     */
    private val adapter by lazy {
        PickerPropertyValueAdapter { data, position ->
            selectedName = data.name
            selectedPos = position
            val result = Intent().apply {
                putExtra(ITEM_INDEX_SELECTED, selectedPos)
            }
            setResult(Activity.RESULT_OK, result)
        }
    }

    private var pageTitle = "Select"
    internal var selectedName = ""
    internal var selectedPos: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropertyValuePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvPropertyValues.layoutManager = LinearLayoutManager(this)
        binding.rvPropertyValues.adapter = adapter

        // Without extras the title stays "Select" and the list stays empty; with extras but no
        // title, the title becomes an empty string.
        intent.extras?.let {
            pageTitle = it.getString(TITLE, "")
            // A default outside the list's range, such as -1, leaves every row unselected.
            val default = it.getInt(DEFAULT, 0)
            val list: ArrayList<String>? = it.getStringArrayList(LIST)
            val sublist: ArrayList<String>? = it.getStringArrayList(SUBLIST)

            val items = ArrayList<PickerData>()
            list?.let { slist ->
                sublist?.let { sublist ->
                    // Subtitles are only used when there is one for every item
                    if (sublist.size != slist.size) {
                        // With 3 values and 2 subtitles, all 3 rows get an empty subtitle.
                        slist.forEachIndexed { i, s ->
                            items.add(PickerData(s, "", i == default))
                        }
                    } else {
                        // zip pairs values and subtitles by index, so row i shows sublist[i] under
                        // list[i].
                        val combinedList = slist.zip(sublist)
                        combinedList.forEachIndexed { i, data ->
                            items.add(PickerData(data.first, data.second, i == default))
                        }
                    }

                } ?: run {
                    slist.forEachIndexed { i, s ->
                        items.add(PickerData(s, "", i == default))
                    }
                }
                adapter.items = items
            } ?: let { adapter.items = items }
        }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = pageTitle
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
