/*
 * Tracks whether the pager activity's system bars are hidden and passes that state to the media
 * pager adapter's fragments.
 */
package com.dalsano.photos.gallery.activities

import android.view.View
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.adapters.MediaPagerAdapter
import com.dalsano.photos.gallery.views.MyViewPager

internal class SystemUiVisibilityListener(private val activity: ViewPagerActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(vis: Int) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_PAGER setOnSystemUiVisibilityChangeListener")
        // Kotlin's infix "or" binds tighter than "==", so this is true only when vis equals
        // exactly the three flags combined. Any extra or missing flag gives false.
        activity.isSystemUiVisible = vis == View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        val viewPager = activity.findViewById<MyViewPager>(ViewIds.view_pager)
        (viewPager.adapter as MediaPagerAdapter?)?.setFragmentsUserVisible(activity.isSystemUiVisible)
    }
}
