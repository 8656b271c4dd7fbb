/*
 * A Runnable that refreshes the activity's view pager when it is run.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerRefreshRunnable implements Runnable {
    final ViewPagerActivity activity;

    ViewPagerRefreshRunnable(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        ViewPagerActivity.refreshViewPager(this.activity);
    }
}
