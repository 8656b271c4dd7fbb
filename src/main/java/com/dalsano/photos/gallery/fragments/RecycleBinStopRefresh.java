/*
 * Runnable that sets the refreshing flag to false in the config obtained for the recycle bin
 * fragment, each time it runs.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class RecycleBinStopRefresh implements Runnable {
    final RecycleBinFragment activity;

    RecycleBinStopRefresh(RecycleBinFragment fragment) {
        this.activity = fragment;
    }

    public final void run() {
        ConfigProvider.getConfig(this.activity).setRefreshing(false);
    }
}
