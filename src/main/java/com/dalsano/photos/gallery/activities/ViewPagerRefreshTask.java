/*
 * Runnable that refreshes the ViewPagerActivity's pager through refreshViewPager, then reads the
 * media list size.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerRefreshTask implements Runnable {
    final ViewPagerActivity activity;

    ViewPagerRefreshTask(ViewPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPagerActivity.refreshViewPager(activity);
        ViewPagerActivity.getMediaList(activity).size();
    }
}
