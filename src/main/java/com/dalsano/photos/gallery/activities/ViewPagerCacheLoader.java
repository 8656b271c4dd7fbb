/*
 * Runnable that writes ViewPagerActivity's current media list into the gallery database's
 * thumbnail table with insertAll, passing the list as it is at run time.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class ViewPagerCacheLoader implements Runnable {
    final ViewPagerActivity activity;

    ViewPagerCacheLoader(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        AppConfig.getGalleryDB(this.activity).getThumbnailDao().insertAll(ViewPagerActivity.getMediaList(this.activity));
    }
}
