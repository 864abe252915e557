/*
 * Checks the photo gallery reached from the profile's gallery menu, using JPEG files written into
 * per-device folders under the app's external Pictures directory. The menu is opened and its first
 * row tapped, and the gallery activity is built from the intent that the tap started. One test
 * checks the date headers and multi-select delete. The other opens a photo in the media viewer,
 * deletes it there and hands the viewer's result back so the gallery reloads. The files on disk
 * are the state the screens share: they read and delete them, and the tests assert on whether they
 * still exist.
 */
package com.cyrezo.indihomesmart.common

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallerymenu.GalleryMenuActivity
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Screenshots the cameras saved, as Profile's gallery menu shows them, and the viewer of one. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest : CommonAppTest() {
    /**
     * Milliseconds in a day, used to date a file three days back.
     */
    private val day = 24 * 60 * 60 * 1000L

    /** A screenshot as a camera saves it: Pictures/<device>/<name>.jpg. */
    private fun screenshot(device: String, name: String, time: Long): File {
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), device).apply { mkdirs() }
        return File(dir, name).apply {
            // A 64×36 blue bitmap written as JPEG at quality 90, so the file decodes as a real
            // image.
            outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Set after writing, because writing sets the time to now; the date headers checked
            // below follow these times.
            setLastModified(time)
        }
    }

    /** Profile's gallery entry (no device: every camera's folder), then its Photos row. */
    private fun openPhotosFromProfile(): GalleryActivity {
        // Grants the media read permissions before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val menu = Robolectric.buildActivity(GalleryMenuActivity::class.java, Intent(app, GalleryMenuActivity::class.java))
            .setup().get()
        idle()
        // Robolectric records the activity this tap starts without launching it, so the next line
        // builds it from the recorded intent.
        menu.requireViewById<RecyclerView>(R.id.rv_gallery_menu).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    private fun GalleryActivity.list() = requireViewById<RecyclerView>(R.id.rv_gallery)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    fun photosOfEveryCameraShowByDateNewestFirstAndSelectedOnesAreDeleted() {
        // Read once, so the files and the expected headers use the same instant.
        val now = System.currentTimeMillis()
        val older = screenshot("cam-garasi", "IMG_0001.jpg", now - 3 * day)
        val newer = screenshot("cam-teras", "IMG_0002.jpg", now)
        // A file there that is no image still lists, without a thumbnail.
        File(older.parentFile, "IMG_0003.jpg").apply { writeText("not an image"); setLastModified(now - 3 * day) }
        val gallery = openPhotosFromProfile()
        // Five items: two date headers plus three files, with the newer photo under today and the
        // other two under the date three days back.
        waitFor("photos") { gallery.list().adapter?.itemCount == 5 }

        val format = { pattern: String, t: Long -> SimpleDateFormat(pattern, Locale.getDefault()).format(Date(t)) }
        // Newest date first: today's header reads 'Today', older ones carry the weekday name, both
        // in the default locale.
        assertEquals(listOf(format("'Today' - dd MMMM yyyy", now), format("EEEE - dd MMMM yyyy", now - 3 * day)),
            texts(gallery.list()))

        // Switches the gallery into selecting items for delete.
        shadowOf(gallery).clickMenuItem(R.id.menu_delete)
        idle()
        // Position 1 is the first file under the Today header, that is, the newer photo.
        gallery.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        gallery.requireViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_positive).performClick()
        // Three items left: the Today group is gone with its only photo, leaving one header and
        // two files.
        waitFor("reload") { gallery.list().adapter?.itemCount == 3 }
        assertFalse(newer.exists())
        assertTrue(older.exists())
    }

    @Test
    fun viewerShowsThePhotoAndDeletesIt() {
        // One photo dated today gives two items: its header and the photo itself.
        val photo = screenshot("cam-teras", "IMG_0003.jpg", System.currentTimeMillis())
        val gallery = openPhotosFromProfile()
        waitFor("photos") { gallery.list().adapter?.itemCount == 2 }
        gallery.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The gallery starts the viewer for a result, and that same intent is used below both to
        // build the viewer and to return its result.
        val toViewer = shadowOf(gallery).nextStartedActivityForResult.intent

        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, toViewer).setup().get()
        val image = viewer.requireViewById<ImageView>(R.id.iv_image_viewer)
        // The image is loaded after setup, so the test waits for a drawable instead of reading it
        // at once.
        waitFor("image") { image.drawable != null }

        viewer.requireViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_positive).performClick()
        waitFor("viewer closes") { viewer.isFinishing }
        assertFalse(photo.exists())
        // The gallery gets the viewer's result and reloads: nothing left.
        shadowOf(gallery).receiveResult(toViewer, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        // Waits for the gallery's empty-photos text, which shows once the reload finds no files.
        waitFor("gallery reload") { texts(gallery.window.decorView).contains(gallery.getString(R.string.gallery_empty_photos)) }
        assertEquals(0, gallery.list().adapter!!.itemCount)
    }
}
