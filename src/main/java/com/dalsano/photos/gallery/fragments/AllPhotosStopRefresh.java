/*
 * Runnable that clears the refreshing flag in the config obtained for the owning all-photos
 * fragment each time it runs.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class AllPhotosStopRefresh implements Runnable {
    final AllPhotosFragment2 owner;

    AllPhotosStopRefresh(AllPhotosFragment2 fragment) {
        this.owner = fragment;
    }

    public final void run() {
        ConfigProvider.getConfig(this.owner).setRefreshing(false);
    }
}
