/*
 * Shows the socket list passed in the launching intent and returns the tapped socket as the
 * activity result. onCreate inflates the layout, turns on the Up button, then calls initList to
 * attach the adapter. The adapter's click callback goes to onSelectSocket, which sets RESULT_OK
 * with the socket under SELECTED_SOCKET and finishes. Leaving by Up finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.cyrezo.tuya.presentation.devices.socketext.picker

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivitySocketExtPickerBinding
import com.cyrezo.tuya.domain.model.SocketData

class SocketExtensionPickerActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySocketExtPickerBinding

    companion object {
        /**
         * Callers put the sockets under this key as a parcelable array list of SocketData.
         */
        const val SOCKET_LIST_PARAM = "socket_list_param"
        const val SELECTED_SOCKET = "selected_socket"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySocketExtPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_socketext_picker_title)
        }
        binding.initList()
    }

    private fun ActivitySocketExtPickerBinding.initList() {
        val adapter = SocketPickerAdapter {
            onSelectSocket(it)
        }
        rvSocketPicker.layoutManager = LinearLayoutManager(
            this@SocketExtensionPickerActivity,
            RecyclerView.VERTICAL,
            false
        )
        rvSocketPicker.adapter = adapter

        // A missing extra gives null, which becomes an empty list, so the picker shows no rows
        // instead of failing.
        val socketList = intent.getParcelableArrayListExtra<SocketData>(SOCKET_LIST_PARAM)
        adapter.items = socketList?.toList() ?: emptyList()
    }

    private fun onSelectSocket(item: SocketData) {
        val intent = Intent()
        intent.putExtra(SELECTED_SOCKET, item)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
