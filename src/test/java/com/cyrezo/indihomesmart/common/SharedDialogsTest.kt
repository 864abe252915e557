/*
 * Checks the shared dialogs under Robolectric, each shown from a plain AppCompatActivity: the
 * confirmation dialog's texts, button callbacks and back handling, whether its title can be
 * hidden, the loading dialog's handling of back, the info dialog's OK, and the rename dialog's
 * prefill, empty-name guard and save. Each test shows its dialog, then finds views in its window
 * by resource id and clicks them directly.
 */
package com.cyrezo.indihomesmart.common

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.dialog.InfoDialog
import com.cyrezo.indihomesmart.common.ui.ipc.dialog.RenameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dialogs the app's screens share, shown from an activity as those screens show them. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest : CommonAppTest() {
    /**
     * Built on first use; setup() takes the activity through create, start and resume, so the
     * dialogs get a running window to attach to.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun confirmationDialogShowsItsTextsAndStaysUntilAButtonClosesIt() {
        val taps = mutableListOf<String>()
        val dialog = ConfirmationDialog(activity).apply {
            setTitle("Hapus Foto")
            setMessage("Foto akan dihapus dari galeri")
            setPositiveButton("Hapus")
            setNegativeButton("Batal")
            // Only the positive listener dismisses. The negative one just records its tap, so the
            // test can show that a button click does not close the dialog by itself.
            setOnClickPositiveButtonListener { taps += "hapus"; dismiss() }
            setOnClickNegativeButtonListener { taps += "batal" }
            show()
        }
        val root = dialog.window!!.decorView
        assertEquals(listOf("Hapus Foto", "Foto akan dihapus dari galeri", "Hapus", "Batal"), texts(root))

        // The back press records no tap. After it and the negative click the dialog is still up,
        // so neither of them closes it.
        dialog.onBackPressed()
        root.requireViewById<View>(R.id.btn_negative).performClick()
        assertTrue(dialog.isShowing)
        root.requireViewById<View>(R.id.btn_positive).performClick()
        assertEquals(listOf("batal", "hapus"), taps)
        assertFalse(dialog.isShowing)

        // With the title switched off, the title view exists but is not shown on screen.
        val untitled = ConfirmationDialog(activity).apply { setShowTitle(false); setMessage("Yakin?"); show() }
        assertFalse(untitled.window!!.decorView.requireViewById<View>(R.id.tv_title).isShown)
    }

    @Test
    fun loadingDialogIgnoresBackAndInfoDialogClosesOnOk() {
        val loading = LoadingDialog(activity).apply { show() }
        loading.onBackPressed()
        assertTrue(loading.isShowing)
        // Dismissed here so that it is not showing when the info dialog is checked.
        loading.dismiss()

        val info = InfoDialog(activity).apply { message = "Kamera sedang offline"; show() }
        assertTrue(texts(info.window!!.decorView).contains("Kamera sedang offline"))
        info.window!!.decorView.requireViewById<View>(R.id.tv_oke).performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun renameDialogPrefillsTheNameAndSavesOnlyANonEmptyOne() {
        val saved = mutableListOf<String>()
        RenameDialog("Kamera Teras") { saved += it }.show(activity.supportFragmentManager, "rename")
        // The fragment is looked up only after idle(), once the queued work on the main looper has
        // run.
        idle()
        val root = (activity.supportFragmentManager.findFragmentByTag("rename") as RenameDialog).requireView()
        val name = root.requireViewById<EditText>(R.id.et_name)
        val save = root.requireViewById<View>(R.id.btn_save)
        assertEquals("Kamera Teras", name.text.toString())

        // With an empty name the save button is disabled. The next line turns that name into a
        // non-empty one, which allows the click below.
        name.setText("")
        assertFalse(save.isEnabled)
        name.setText("Kamera Garasi")
        save.performClick()
        idle()
        assertEquals(listOf("Kamera Garasi"), saved)
        // After saving, the callback has received the new name exactly once and the fragment is
        // gone from its manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("rename"))
    }
}
