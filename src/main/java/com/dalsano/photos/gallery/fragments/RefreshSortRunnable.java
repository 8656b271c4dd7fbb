/*
 * Runnable that asks the media DAO to refresh entries for the all-photos fragment's tab key,
 * reaching the database through the fragment's main activity.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class RefreshSortRunnable implements Runnable {
    final AllPhotosFragment2 fragment;

    RefreshSortRunnable(AllPhotosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppConfig.getDatabase(AllPhotosFragment2.getMainActivity(fragment)).getDao().refresh(AllPhotosFragment2.getTabKey(fragment));
    }
}
