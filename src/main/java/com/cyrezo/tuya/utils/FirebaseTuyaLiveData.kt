/*
 * Mirrors a Firebase Realtime Database node as LiveData holding a list of TuyaDeviceStatus, one
 * per child key. The value listener is attached only while the LiveData has active observers and
 * is removed when it goes inactive. Each change rebuilds the whole list from scratch.
 */
package com.cyrezo.tuya.utils

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class FirebaseTuyaLiveData(private val reference: DatabaseReference) :
    LiveData<List<TuyaDeviceStatus>>() {

    /**
     * Each child key becomes a serial, and its status map is built only from grandchildren that
     * have both code and value; the rest are dropped. A code that is not a String throws on the
     * cast.
     */
    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val data = mutableListOf<TuyaDeviceStatus>()
            snapshot.children.forEach { it ->
                val serial = it.key
                if (serial != null) {
                    val deviceStatus =
                        it.children.filter { it.hasChild("code") && it.hasChild("value") }.associate {
                            Pair(
                                it.child("code").value as String,
                                it.child("value").value as Any
                            )
                        }.run {
                            TuyaDeviceStatus(serial, this)
                        }
                    data.add(deviceStatus)
                }
            }
            value = data.toList()
        }

        override fun onCancelled(error: DatabaseError) {
            // Observers receive null when the listener is cancelled.
            value = null
        }
    }

    override fun onActive() {
        super.onActive()
        reference.addValueEventListener(listener)

    }

    override fun onInactive() {
        super.onInactive()
        reference.removeEventListener(listener)
    }
}
