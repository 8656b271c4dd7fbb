/*
 * Runnable that ViewPagerSetupAction posts to the UI thread; it reloads the activity's current
 * media with the flag set to true.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerPostRunnable implements Runnable {

    ViewPagerPostRunnable(ViewPagerSetupAction owner) {
        this.owner = owner;
    }

    private final ViewPagerSetupAction owner;

    @Override
    public final void run() {
        ViewPagerActivity activity = owner.activity;
        ViewPagerActivity.reloadMedia(activity, ViewPagerActivity.getCurrentMedia(activity), true);
    }
}
