/*
 * Turns P2P broadcast intents into calls on an IPlaybackReceiver, choosing the call by the intent
 * action: accept, reject, record-file list, ready or playback status. Reject reasons become short
 * user messages. The record-file branch parses each name into a RecordFile with start and end
 * times in milliseconds, sorts the files by start time, drops entries that repeat the previous
 * entry's start or end, and then reports either the list or a reject message.
 */
package com.cyrezo.icode.presentation.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrezo.icode.data.model.RecordFile
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class PlaybackBroadcastReceiver(private val listener: IPlaybackReceiver) : BroadcastReceiver() {

    interface IPlaybackReceiver {
        fun onAccept(type: IntArray?)
        fun onReject(message: String)
        fun onGetRecordFiles(cardFiles: List<RecordFile>)
        fun onReady()
        fun onPlaybackStatus(status: Int)
    }

    /**
     * This buffer is reused across broadcasts. The listener receives this same list instance,
     * which the next record-file broadcast clears and refills.
     */
    private val cardFiles = mutableListOf<RecordFile>()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT" -> {
                Timber.d("[ICODECAM] onReceive: P2P_ACCEPT")
                // This may be null when the extra is absent, and it is passed on unchanged.
                val type = intent.getIntArrayExtra("type")
                listener.onAccept(type)
            }
            "com.cyrezo.indihome.smart.ui.player.P2P_REJECT" -> {
                // Missing extras default to -1. The formatted text goes only to the log; the
                // listener gets a shorter message.
                val reason = intent.getIntExtra("reason_code", -1)
                val exCode1 = intent.getIntExtra("exCode1", -1)
                val exCode2 = intent.getIntExtra("exCode2", -1)
                val error = String.format(
                    "\nMonitoring hang up(reason:%d,code1:%d,code2:%d)",
                    reason,
                    exCode1,
                    exCode2
                )
                Timber.d("[ICODECAM] onReceive: P2P_REJECT -> $error")
                var msg = "Gagal memuat kamera [$reason]"
                // Reason 6 replaces the generic message. Any other reason keeps its code in
                // brackets, so reason 3 gives "Gagal memuat kamera [3]".
                when (reason) {
                    6 -> msg = "Kamera offline."
                }
                listener.onReject(msg)
            }
            "com.cyrezo.indihome.smart.ui.player.P2P_RECORDFILES" -> {
                Timber.d("[ICODECAM] onReceive: P2P_RECORDFILES")
                cardFiles.clear()
                val recordList = intent.getStringArrayExtra("recordList")
                // A missing option1 defaults to -1. The memory-card check runs before the list is
                // examined, so it wins even when names are present.
                val status = intent.getByteExtra("option1", -1)
                // 82: no memory card in the camera
                if (status == 82.toByte()) {
                    Timber.d("[ICODECAM] onReceive: P2P_RECORDFILES -> Tidak ada kartu memori")
                    listener.onReject("Tidak ada kartu memori")
                    return
                }
                if (recordList.isNullOrEmpty()) {
                    listener.onReject("Tidak ada rekaman pada waktu yang dipilih")
                    return
                }
                // A name shorter than 32 characters, a non-numeric length or an unparsable date
                // throws and ends onReceive before the listener is called.
                for ((i, recordDate) in recordList.withIndex()) {
                    val simpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())
                    // Record name holds the start date at 6..25 and the length "(nS)" from 31
                    val videoLength = (recordDate.substring(31)
                        .trim()
                        .removePrefix("(")
                        .removeSuffix("S)")
                        .toLong() * 1000)
                    // The end index 25 is exclusive, so this takes 19 characters, exactly the
                    // length of the yyyy-MM-dd_HH:mm:ss pattern.
                    val videoDateTime = recordDate.substring(6, 25)
                    val fileStart = simpleDateFormat.parse(videoDateTime)!!
                    // The end time is the start plus the length in milliseconds; a name ending in
                    // "(30S)" ends 30 * 1000 = 30000 ms after its start.
                    val fileEnd = fileStart.time + videoLength
                    cardFiles.add(
                        RecordFile(
                            recordDate,
                            i,
                            fileStart.time,
                            fileEnd
                        )
                    )
                }
                // sortBy is stable, so equal start times keep their broadcast order.
                if (cardFiles.size > 1) {
                    cardFiles.apply {
                        sortBy { cardFile -> cardFile.startTime }
                    }
                }
                // Drop entries whose start or end time matches the previous entry
                val filteredCardFiles = cardFiles
                    .filterIndexed { idx, itm ->
                        if (idx == 0) true
                        else itm.startTime != cardFiles[idx - 1].startTime
                                && itm.endTime != cardFiles[idx -1].endTime
                    }
                // The filter compares each entry with its sorted predecessor, not with the last
                // kept entry. For example, 0-10, 0-20, 5-30 keeps 0-10 and 5-30. The list is then
                // refilled in place, keeping the instance the listener gets.
                cardFiles.clear()
                cardFiles.addAll(filteredCardFiles)
                for (cf in cardFiles) Timber.d("[ICODECAM] onReceive: P2P_RECORDFILES -> $cf")
                if (cardFiles.isNotEmpty()) listener.onGetRecordFiles(cardFiles)
                else listener.onReject("Tidak ada file rekaman")
            }
            "com.cyrezo.indihome.smart.ui.player.P2P_READY" -> listener.onReady()
            "com.cyrezo.indihome.smart.ui.player.P2P_PLAYBACKSTATUS" -> {
                // The status is passed through unchanged and is -1 when the extra is absent.
                val status = intent.getIntExtra("status", -1)
                Timber.d("[ICODECAM] onReceive: P2P_PLAYBACKSTATUS -> status: $status")
                listener.onPlaybackStatus(status)
            }
        }
    }
}
