/*
 * Runnable that stores the folders fragment's current directory list through
 * AppConfig.saveDirectories and then passes the same list to FoldersFragment.updateDirectories.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.ArrayList;

final class DirectoriesSaveRunnable implements Runnable {
    final FoldersFragment owner;

    DirectoriesSaveRunnable(FoldersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FoldersFragment owner = this.owner;
        MainActivity activity = FoldersFragment.getMainActivity(owner);
        ArrayList list = FoldersFragment.getDirectories(this.owner);
        // Saving comes before the update, so the stored list and the one handed to
        // updateDirectories come from the same single read.
        AppConfig.saveDirectories(activity, list);
        FoldersFragment.updateDirectories(owner, list);
    }
}
