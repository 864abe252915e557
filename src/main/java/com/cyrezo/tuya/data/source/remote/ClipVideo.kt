/*
 * Holds an ordered list of DataVideo items that can be passed between Android components as a
 * Parcelable. Writing stores the item count, then each item's own fields, and reading uses that
 * count to rebuild exactly that many items in the same order.
 */
package com.cyrezo.tuya.data.source.remote

import android.os.Parcel
import android.os.Parcelable

data class ClipVideo(
    val videos: MutableList<DataVideo> = mutableListOf()
) : Parcelable {

    fun insertItem(dataVideo: DataVideo) {
        videos.add(dataVideo)
    }

    /**
     * Kotlin's first() throws NoSuchElementException when the list is empty.
     */
    fun getSingleData() = videos.first()

    fun isMultipleItem() = videos.size > 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first so createFromParcel knows how many DataVideo records follow.
        parcel.writeInt(videos.size)

        this.videos.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClipVideo> {
        override fun createFromParcel(parcel: Parcel): ClipVideo {
            val collectionSize = parcel.readInt()
            val videos = ArrayList<DataVideo>(collectionSize)
            for (i in 0 until collectionSize) {
                videos.add(DataVideo.CREATOR.createFromParcel(parcel))
            }
            return ClipVideo(videos)
        }

        override fun newArray(size: Int): Array<ClipVideo?> {
            return arrayOfNulls(size)
        }
    }

    override
    fun describeContents(): Int {
        return 0
    }
}
