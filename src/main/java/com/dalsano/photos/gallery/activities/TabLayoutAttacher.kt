package com.dalsano.photos.gallery.activities

import android.view.ViewGroup
import android.view.ViewParent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dalsano.photos.gallery.ViewIds

class TabLayoutAttacher(private val activity: MainActivity) : Runnable {

    override fun run() {
        // A View can have only one parent, and addView throws IllegalStateException if the tabs
        // are still attached elsewhere, so they are detached first. Detached tabs are no longer
        // found by findViewById, so they are taken from the activity's view cache.
        val tabs = activity.findViewCached(ViewIds.tabs) as TabLayout
        if (tabs.parent != null) {
            val parent: ViewParent? = tabs.parent
            (parent as ViewGroup).removeView(tabs)
        }
        activity.findViewById<AppBarLayout>(ViewIds.appbar).addView(tabs)
        // Expanding with animation keeps the re-added tabs in view.
        activity.findViewById<AppBarLayout>(ViewIds.appbar).setExpanded(true, true)
    }
}
