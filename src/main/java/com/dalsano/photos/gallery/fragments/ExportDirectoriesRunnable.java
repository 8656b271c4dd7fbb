/*
 * Exports the current directory list of HiddenFoldersFragment through AppConfig.exportDirectories,
 * then hands the same list to gatherDirectories.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.ArrayList;

final class ExportDirectoriesRunnable implements Runnable {
    final HiddenFoldersFragment fragment;

    ExportDirectoriesRunnable(HiddenFoldersFragment hiddenFoldersFragment) {
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = HiddenFoldersFragment.getMainActivity(this.fragment);
        // The list is read once here, and both calls below get the same reference in that order.
        ArrayList directories = HiddenFoldersFragment.getDirectories(this.fragment);
        AppConfig.exportDirectories(mainActivity, directories);
        HiddenFoldersFragment.gatherDirectories(this.fragment, directories);
    }
}
