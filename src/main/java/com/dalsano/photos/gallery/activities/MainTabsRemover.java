/*
 * Runnable that removes the tab layout from MainActivity's app bar, finding both views through the
 * activity's view cache.
 */
package com.dalsano.photos.gallery.activities;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalsano.photos.gallery.ViewIds;

final class MainTabsRemover implements Runnable {
    final MainActivity activity;

    MainTabsRemover(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        ((AppBarLayout) this.activity.findViewCached(ViewIds.appbar)).removeView((TabLayout) this.activity.findViewCached(ViewIds.tabs));
    }
}
