/*
 * Starts the app from SplashScreenActivity and follows it to MainActivity. A logged-out user is
 * sent on to a three-page onboarding, whose two buttons change labels on the last page and open
 * login and register. A logged-in user stays on MainActivity with four bottom tabs.
 * assertPageInSight checks that each onboarding page fits the screen, and page() reaches the tab
 * fragment inside the nested navigation host.
 */
package com.cyrezo.indihomesmart.ui

import android.graphics.Rect
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.automation.AutomationFragment
import com.cyrezo.indihomesmart.ui.home.HomeFragment
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.onboard.OnboardActivity
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import com.cyrezo.indihomesmart.ui.splash.SplashScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: where the app's start leads a logged-out and a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AccountTest() {

    private fun startApp(): MainActivity {
        val splash = open(SplashScreenActivity::class.java)
        // Lets the splash delay run out on the main looper before its next activity is looked up.
        idle(2500)
        return followTo(splash, MainActivity::class.java)
    }

    @Test
    fun loggedOutUserPagesThroughOnboardingToLoginAndRegister() {
        val onboard = followTo(startApp(), OnboardActivity::class.java)
        val next = onboard.v<Button>(R.id.btn_daftar)
        val back = onboard.v<Button>(R.id.btn_masuk)
        assertTrue(texts(onboard).contains(onboard.getString(R.string.onboard1_text_title)))
        assertEquals("Selanjutnya", next.text)
        assertTrue(!back.isEnabled)
        onboard.assertPageInSight()

        click(next)
        waitForText(onboard, onboard.getString(R.string.onboard2_text_title))
        onboard.assertPageInSight()
        click(next)
        waitForText(onboard, onboard.getString(R.string.onboard3_text_title))
        onboard.assertPageInSight()
        assertEquals("Masuk", back.text)
        assertEquals("Daftar", next.text)

        click(back)
        // Started activities are only recorded by the shadow, not launched, so both buttons can be
        // tried from the same onboarding screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(onboard).nextStartedActivity.component?.className)
        click(next)
        assertEquals(RegisterActivity::class.java.name, shadowOf(onboard).nextStartedActivity.component?.className)
    }

    @Test
    fun loggedInUserStaysOnMainWithBottomTabs() {
        loginAs(registerUser())
        val main = startApp()
        // Extra time, so that a late redirect to onboarding would already have been started.
        idle(3000)
        // Only a started OnboardActivity fails this; any other started activity is ignored.
        assertNull(shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == OnboardActivity::class.java.name })
        assertTrue(!main.isFinishing)

        val tabs = main.v<BottomNavigationView>(R.id.nav_bottom)
        assertEquals(listOf("Beranda", "Otomasi", "Dasbor", "Transaksi"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        assertTrue(main.page() is HomeFragment)
        // Setting selectedItemId acts as a tap on the tab; idle lets the page switch.
        tabs.selectedItemId = R.id.menu_automation
        idle()
        assertTrue(main.page() is AutomationFragment)
    }

    /** The current page's art, title and text and both buttons lie wholly on the screen. */
    private fun OnboardActivity.assertPageInSight() {
        val pager = v<ViewPager2>(R.id.vp_onboard)
        // The first child of ViewPager2 is its inner RecyclerView, whose layout manager gives the
        // current page's view by position.
        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
        for (view in listOf<View>(page.findViewById(R.id.iv_onboard), page.findViewById(R.id.tv_title),
                page.findViewById(R.id.tv_info), v(R.id.btn_masuk), v(R.id.btn_daftar))) {
            val seen = Rect()
            // getGlobalVisibleRect returns the visible part of the view; a width and height equal
            // to the view's own mean nothing is clipped.
            assertTrue(view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height)
        }
    }

    /** The tab page MainFragment shows in its main_frame. */
    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.main_frame)
}
