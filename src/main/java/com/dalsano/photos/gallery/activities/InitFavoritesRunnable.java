/*
 * Runnable that reads the favorite paths from AppConfig and stores them on the ViewPagerActivity
 * through its static setter, then writes one debug log line.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class InitFavoritesRunnable implements Runnable {
    final ViewPagerActivity activity;

    InitFavoritesRunnable(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        ViewPagerActivity viewPagerActivity = this.activity;
        ViewPagerActivity.setFavoritePaths(viewPagerActivity, AppConfig.getFavoritePaths(viewPagerActivity));
        timber.log.Timber.d("devlog %s", "ACTIVITY_PAGER initFavorites mFavoritePaths");
    }
}
