package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

/**
 * Runs on the UI thread and hands the loaded list to ViewPagerActivity.gotMedia.
 */
final class ViewPagerItemsUpdater implements Runnable {
    final ViewPagerListCallback owner;
    final ArrayList items;

    ViewPagerItemsUpdater(ViewPagerListCallback viewPagerListCallback, ArrayList arrayList) {
        this.owner = viewPagerListCallback;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        ViewPagerActivity.gotMedia(this.owner.activity, this.items);
    }
}
