/*
 * Runs the app's start under Robolectric with native graphics. The test checks that Koin is up,
 * lets the splash's timed work run and builds MainActivity from the intent the splash started. If
 * MainActivity starts a further activity, the test follows that one hop, then prints the texts of
 * the screen it ends on and saves a PNG of it. visibleTexts walks the view tree the same way
 * AppTest.texts does, and screenshot draws the root view into a bitmap.
 */
package com.cyrezo.indihomesmart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The start: the Application starts Koin, the splash opens MainActivity, which lands on the first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {

    @Test
    fun splashOpensMainActivityAndLandsOnFirstScreen() {
        // The Application has already started Koin before the test body runs.
        assertTrue(GlobalContext.getOrNull() != null)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Moves the main looper's clock three seconds, so work the splash posted with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val toMain = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Follow the screen MainActivity hands on to, if it leaves.
        shadowOf(screen).nextStartedActivity?.let { next ->
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // Only one hop is followed; a screen started by this one is not opened.
            screen = Robolectric.buildActivity(cls, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        val root = screen.window.decorView
        val texts = visibleTexts(root)
        println("Landed on ${screen.javaClass.name}")
        texts.forEach { println("  text: $it") }
        // The path is relative to the working directory of the test run.
        screenshot(root, File("target/start-screen.png"))
        assertTrue(texts.isNotEmpty())
    }

    /**
     * A hidden view hides its whole subtree, and blank texts are dropped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(root: View, file: File) {
        // Width and height are 0 if the root was never laid out, so 1080 × 1920 is used then.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // With the class's native graphics mode, drawing into the canvas produces real pixels.
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
