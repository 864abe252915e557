/*
 * Lists the photos or videos this app keeps in its external Pictures or Movies folder, or in a
 * per-device subfolder of it. It builds a thumbnail and a FileProvider URI for each file, groups
 * the files under date headers and reports progress through uiState. getMedia picks the photo or
 * video scan from `type`. The scan runs on the IO dispatcher and refills the shared `media` map
 * newest first. Selection queries and deletion read that map, so they reflect the last finished
 * scan. Permission results come back through permissionRequested and become UI states.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.PermissionResult
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryUIState.Error
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryUIState.Loading
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryUIState.PermissionGranted
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryUIState.Success
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.extensions.formatTimeMillis
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryViewModel constructor(private val permissionUseCase: PermissionUseCase) : ViewModel() {

    companion object {
        const val FILE_PROVIDER = "com.cyrezo.indihome.smart.fileprovider"
    }

    private var _uiState = MutableLiveData<GalleryUIState>()
    val uiState: LiveData<GalleryUIState> = _uiState
    /**
     * Keys are either a formatted date string for a Header or a URI string for an item.
     * mutableMapOf keeps insertion order, so iteration order is display order.
     */
    val media = mutableMapOf<String, GalleryItemData>()

    /**
     * Ensures permissionUseCase is invoked at most once for the lifetime of this ViewModel.
     */
    private var hasRequestPermission = false
    private val dateHelper by lazy { DateHelper() }

    var type = GalleryType.PHOTOS
    /**
     * When blank, the base media folder itself is scanned instead of a subfolder.
     */
    var deviceId = ""
    internal val permissionResult = permissionUseCase.getLiveData()
    /**
     * API 33 and above use the granular media permissions. Older versions fall back to
     * READ_EXTERNAL_STORAGE.
     */
    private val permissionRequest = if (Build.VERSION.SDK_INT >= 33) {
        listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
        )
    } else {
        listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }

    internal fun requestPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            permissionUseCase(permissionRequest)
        }
    }

    /**
     * postValue lets this run off the main thread. Only the denied case carries data to the UI,
     * namely the denied responses.
     */
    internal fun permissionRequested(result: PermissionResult) {
        when (result) {
            is PermissionResult.AnyPermissionDenied -> _uiState.postValue(
                GalleryUIState.ShowPermissionDeniedDialog(result.deniedPermissionResponses)
            )
            is PermissionResult.AllPermissionGranted -> _uiState.postValue(PermissionGranted)
            is PermissionResult.Error -> _uiState.postValue(Error)
        }
    }

    /**
     * Headers never match, because only Photo and Video carry isSelected.
     */
    internal fun getSelectedItem() = media.values.filter {
        when (it) {
            is GalleryItemData.Photo -> it.isSelected
            is GalleryItemData.Video -> it.isSelected
            else -> false
        }
    }

    /**
     * Headers count as selected so they don't make the result false. An empty map also returns
     * true.
     */
    internal fun isAllMediaSelected(): Boolean {
        return media.values.all {
            when (it) {
                is GalleryItemData.Photo -> it.isSelected
                is GalleryItemData.Video -> it.isSelected
                else -> true
            }
        }
    }

    internal fun getMedia(context: Context) {
        viewModelScope.launch {
            // Any other type launches nothing and leaves uiState unchanged.
            when (type) {
                GalleryType.PHOTOS -> getPhotos(context)
                GalleryType.VIDEOS -> getVideos(context)
                else -> {}
            }
        }
    }

    private suspend fun getPhotos(context: Context) {
        withContext(Dispatchers.IO) {
            _uiState.postValue(Loading)
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            var filePath = directory?.absolutePath ?: ""
            // A blank base directory yields an empty path instead of "/<deviceId>"
            if (deviceId.isNotBlank()) {
                // For example, base ".../Pictures" with deviceId "abc" becomes ".../Pictures/abc".
                filePath = filePath.takeIf { it.isNotBlank() }?.let { "$it/$deviceId" } ?: ""
            }
            val files = File(filePath)

            // A missing folder clears entries from any earlier scan and reports Success with an
            // empty map.
            if (!files.exists()) {
                media.clear()
                _uiState.postValue(Success)
                return@withContext
            }

            var tempLastDate = ""
            val photos = mutableListOf<GalleryItemData.Photo>()
            (files.listFiles() ?: arrayOf()).forEach {
                if (!it.isDirectory) photos.add(createGalleryPhoto(context, it))
                else {
                    val childFile = File(it.absolutePath)
                    if (childFile.exists()) {
                        (childFile.listFiles() ?: arrayOf()).forEach { file ->
                            if (!file.isDirectory) photos.add(createGalleryPhoto(context, file))
                        }
                    }
                }
            }
            // Sorting newest first keeps each day's items contiguous. Comparing against
            // tempLastDate then inserts exactly one header before the first item of each new day.
            photos.sortedByDescending { it.lastModified }.let {
                media.clear()
                it.forEach {
                    val date = formatDate(it.lastModified)
                    if (tempLastDate != date) {
                        media[date] = GalleryItemData.Header(date)
                        tempLastDate = date
                    }
                    // Keyed by URI string, so a second file with the same URI overwrites the
                    // earlier entry.
                    media[it.uri.toString()] = it
                }
            }
            _uiState.postValue(Success)
        }
    }

    @SuppressLint("ImplicitSamInstance")
    private fun createGalleryPhoto(context: Context, it: File): GalleryItemData.Photo {
        // Decodes the full image, then centre-crops and scales it to 200x200 pixels.
        val myBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(it.absolutePath), 200, 200)
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots
        // configured for this authority.
        val photoURI = FileProvider.getUriForFile(context, FILE_PROVIDER, it)
        return GalleryItemData.Photo(
            uri = photoURI,
            bitmap = myBitmap,
            path = it.absolutePath,
            lastModified = it.lastModified()
        )
    }

    private suspend fun getVideos(context: Context) {
        withContext(Dispatchers.IO) {
            _uiState.postValue(Loading)
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            var filePath = directory?.absolutePath ?: ""
            // A blank base directory yields an empty path instead of "/<deviceId>"
            if (deviceId.isNotBlank()) {
                filePath = filePath.takeIf { it.isNotBlank() }?.let { "$it/$deviceId" } ?: ""
            }
            val files = File(filePath)

            if (!files.exists()) {
                media.clear()
                _uiState.postValue(Success)
                return@withContext
            }

            var tempLastDate = ""
            val videos = mutableListOf<GalleryItemData.Video>()
            (files.listFiles() ?: arrayOf()).forEach {
                // Files for which createGalleryVideo returns null are left out of the list.
                if (!it.isDirectory) createGalleryVideo(context, it)?.let { video -> videos.add(video) }
                else {
                    // Directories named like a video file are not scanned
                    if (it.name.endsWith(".mp4")) return@forEach
                    val childFile = File(it.absolutePath)
                    if (childFile.exists()) {
                        (childFile.listFiles() ?: arrayOf()).forEach { file ->
                            if (!file.isDirectory) createGalleryVideo(context, file)?.let { video -> videos.add(video) }
                        }
                    }
                }
            }
            videos.sortedByDescending { it.lastModified }.let {
                media.clear()
                it.forEach {
                    val date = formatDate(it.lastModified)
                    if (tempLastDate != date) {
                        media[date] = GalleryItemData.Header(date)
                        tempLastDate = date
                    }
                    media[it.uri.toString()] = it
                }
            }
            _uiState.postValue(Success)
        }
    }

    @SuppressLint("ImplicitSamInstance")
    private fun createGalleryVideo(context: Context, it: File): GalleryItemData.Video? {
        // .jpg and .jpeg files in the Movies folder are the companion images that
        // deleteSelectedItem removes along with a video, so they are not listed as videos. Other
        // extensions are not filtered here.
        if (it.absolutePath.endsWith(".jpg") || it.absolutePath.endsWith(".jpeg")) return null
        // The platform returns null when no frame can be extracted.
        val thumb = ThumbnailUtils.createVideoThumbnail(it.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND)
        val photoURI = FileProvider.getUriForFile(context, FILE_PROVIDER, it)
        return GalleryItemData.Video(
            uri = photoURI,
            bitmap = thumb,
            duration = getVideoDuration(context, it),
            path = it.absolutePath,
            lastModified = it.lastModified()
        )
    }

    /**
     * Metadata that is missing or not numeric is formatted as 0 ms. Any exception while reading
     * returns an empty string instead.
     */
    private fun getVideoDuration(context: Context, file: File): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(file))
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            (duration?.toLongOrNull() ?: 0L).formatTimeMillis()
        } catch (e: Exception) {
            ""
        } finally {
            // Wrapped so a failure while releasing cannot replace the returned duration.
            runCatching { retriever.release() }
        }
    }

    /**
     * Builds the date pattern for dateHelper. Same-day media gets "'Today' - dd MMMM yyyy", the
     * previous day gets "'Yesterday' - dd MMMM yyyy", and anything else gets "EEEE - dd MMMM
     * yyyy", which shows the weekday name. This string is also the header key in `media`.
     */
    private fun formatDate(timeinMillis: Long): String {
        val today = Calendar.getInstance()
        // Subtracting from DAY_OF_YEAR rolls back into the previous year at the start of January.
        // The YEAR comparison below therefore still matches.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val calendarMedia = Calendar.getInstance().apply { timeInMillis = timeinMillis }
        return dateHelper.convertDateToString(
            calendarMedia.time,
            "${
                when {
                    today[Calendar.YEAR] == calendarMedia[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == calendarMedia[Calendar.DAY_OF_YEAR] -> "'Today'"
                    yesterday[Calendar.YEAR] == calendarMedia[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == calendarMedia[Calendar.DAY_OF_YEAR] -> "'Yesterday'"
                    else -> "EEEE"
                }
            } - dd MMMM yyyy"
        )
    }

    /**
     * Deletes files only. `media` and uiState keep the removed entries until getMedia runs again.
     */
    internal fun deleteSelectedItem() {
        viewModelScope.launch {
            getSelectedItem().mapNotNull {
                when (it) {
                    is GalleryItemData.Photo -> it.path
                    is GalleryItemData.Video -> it.path
                    else -> null
                }
            }.forEach {
                val file = File(it)
                if (file.exists()) file.delete()
                // Also remove the .jpg file sharing the same base name
                val thumbFile = File(it.substringBeforeLast(".") + ".jpg")
                if (thumbFile.exists()) thumbFile.delete()
            }
        }
    }
}
