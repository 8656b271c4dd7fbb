/*
 * Runnable whose run() only calls HiddenFoldersFragment.loadDirectories on the captured fragment,
 * so the load can be passed wherever a Runnable is accepted.
 */
package com.dalsano.photos.gallery.fragments;

final class ReloadDirectoriesRunnable implements Runnable {
    final HiddenFoldersFragment fragment;

    ReloadDirectoriesRunnable(HiddenFoldersFragment hiddenFoldersFragment) {
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public final void run() {
        HiddenFoldersFragment.loadDirectories(this.fragment);
    }
}
