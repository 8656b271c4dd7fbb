/*
 * Refreshes ViewPagerActivity for the path held by the VaultCallback, passing true as the refresh
 * flag.
 */
package com.dalsano.photos.gallery.activities;

final class ViewPagerRefreshRunnable3 implements Runnable {
    final VaultCallback task;

    ViewPagerRefreshRunnable3(VaultCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ViewPagerActivity.refreshViewPager(this.task.activity, this.task.path, true);
    }
}
