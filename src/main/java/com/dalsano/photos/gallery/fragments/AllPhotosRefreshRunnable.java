/*
 * Runnable that turns off the refreshing flag in the config object ConfigProvider returns for the
 * all-photos fragment.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class AllPhotosRefreshRunnable implements Runnable {
    final AllPhotosFragment allPhotosFragment;

    AllPhotosRefreshRunnable(AllPhotosFragment allPhotosFragment) {
        this.allPhotosFragment = allPhotosFragment;
    }

    @Override
    public final void run() {
        ConfigProvider.getInstance(allPhotosFragment).setRefreshing(false);
    }
}
