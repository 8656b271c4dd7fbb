package com.dalsano.photos.gallery.activities

import android.view.ViewGroup
import android.view.ViewParent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dalsano.photos.gallery.ViewIds

class TabLayoutAttacher(private val activity: MainActivity) : Runnable {

    override fun run() {
        // A View can have only one parent, and addView throws IllegalStateException if the tabs
        // are still attached elsewhere, so they are detached first.
        if (activity.findViewById<TabLayout>(ViewIds.tabs)?.parent != null) {
            val parent: ViewParent? = activity.findViewById<TabLayout>(ViewIds.tabs)?.parent
            (parent as ViewGroup).removeView(activity.findViewById<TabLayout>(ViewIds.tabs))
        }
        activity.findViewById<AppBarLayout>(ViewIds.appbar).addView(activity.findViewCached(ViewIds.tabs))
        // Expanding with animation keeps the re-added tabs in view.
        activity.findViewById<AppBarLayout>(ViewIds.appbar).setExpanded(true, true)
    }
}
