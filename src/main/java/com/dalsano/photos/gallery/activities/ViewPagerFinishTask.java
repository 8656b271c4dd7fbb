/*
 * Runnable that closes ViewPagerActivity by calling finish when it runs.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerFinishTask implements Runnable {
    final ViewPagerActivity activity;

    ViewPagerFinishTask(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
