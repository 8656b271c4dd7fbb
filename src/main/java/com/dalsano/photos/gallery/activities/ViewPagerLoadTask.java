/*
 * Runnable that loads media from the gallery database for the activity's current media and posts
 * ViewPagerLoadResultApplier with the result to the UI thread. The query runs on the calling
 * thread, which is a new thread when the task is started by ViewPagerLoadClickListener.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.List;

final class ViewPagerLoadTask implements Runnable {
    final ViewPagerLoadClickListener owner;

    ViewPagerLoadTask(ViewPagerLoadClickListener viewPagerLoadClickListener) {
        this.owner = viewPagerLoadClickListener;
    }

    @Override
    public final void run() {
        List media = AppConfig.getGalleryDB(this.owner.activity).getMediumDao().loadMedia(ViewPagerActivity.getCurrentMedia(this.owner.activity));
        this.owner.activity.runOnUiThread(new ViewPagerLoadResultApplier(this, media));
    }
}
