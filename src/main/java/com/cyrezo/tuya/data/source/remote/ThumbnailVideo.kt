/*
 * Groups clip videos under a date label and makes the group parcelable, writing both date strings,
 * then the video count, then each video in turn, and reading them back in that same order.
 */
package com.cyrezo.tuya.data.source.remote

import android.os.Parcel
import android.os.Parcelable

data class ThumbnailVideo(
    val date: String? = null,
    val comparatorDate: String? = null,
    val videos: List<ClipVideo> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(comparatorDate)
        // The count goes before the items so the reader knows how many ClipVideo records follow,
        // and the write order must match createFromParcel.
        parcel.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThumbnailVideo> {
        override fun createFromParcel(parcel: Parcel): ThumbnailVideo {
            return parcel.run {
                val date = readString()
                val comparatorDate = readString()
                val videos = mutableListOf<ClipVideo>().apply {
                    // readInt runs once to build the range, so a count of 3 reads three ClipVideo
                    // records in sequence.
                    addAll((0 until readInt()).fold(mutableListOf<ClipVideo>()) { list, _ ->
                        list.add(ClipVideo.CREATOR.createFromParcel(parcel))
                        list
                    })
                }
                ThumbnailVideo(date, comparatorDate, videos)
            }
        }

        override fun newArray(size: Int): Array<ThumbnailVideo?> {
            return arrayOfNulls(size)
        }
    }
}
