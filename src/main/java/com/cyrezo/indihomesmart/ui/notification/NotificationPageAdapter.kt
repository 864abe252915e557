/*
 * A ViewPager adapter that serves prebuilt page views and makes the matching tab views. Each
 * page's own View acts as its key: instantiateItem attaches the view and returns it, and
 * destroyItem detaches it, so pages are never inflated here.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cyrezo.indihomesmart.databinding.ViewNotificationTabBinding

class NotificationPageAdapter(
    private val context: Context,
    private val items: List<NotificationPageContent>
) : PagerAdapter() {
    /**
     * Holds the badge view of each tab, keyed by position and filled by getCustomTabView. Building
     * a tab twice replaces the earlier entry.
     */
    var badgesView: MutableMap<Int, View> = mutableMapOf()
    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Plain equality works because instantiateItem returns the page view itself as the key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val currentView = items[position].view
        // This view is reused from items rather than created, so it must be detached before it is
        // added again; destroyItem does that.
        container.addView(currentView)
        return currentView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun getCustomTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        ViewNotificationTabBinding.inflate(inflater).also {
            it.view.text = items[position].title
            // Kept so the caller can show or hide a tab's badge later by its index.
            badgesView[position] = it.notificationBadge
            return it.root
        }
    }
}
