/*
 * Calls HiddenFoldersFragment.loadDirectories for the captured fragment on whichever thread runs
 * it.
 */
package com.dalsano.photos.gallery.fragments;

final class LoadDirectoriesRunnable implements Runnable {
    final HiddenFoldersFragment fragment;

    LoadDirectoriesRunnable(HiddenFoldersFragment hiddenFoldersFragment) {
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public final void run() {
        HiddenFoldersFragment.loadDirectories(this.fragment);
    }
}
