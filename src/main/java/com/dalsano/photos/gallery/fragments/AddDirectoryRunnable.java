/*
 * Background task that inserts one Directory through the main activity's directory DAO and
 * rebuilds the hidden-folders fragment's directory list. It reaches that fragment through the
 * creating lambda, by way of parent.fragment.owner.owner.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Directory;

final class AddDirectoryRunnable implements Runnable {
    final CreateDirectoryLambda parent;
    final Directory directory;

    AddDirectoryRunnable(CreateDirectoryLambda parent, Directory directory) {
        this.parent = parent;
        this.directory = directory;
    }

    // Saves the new folder, then replaces the fragment's directory list.
    @Override
    public final void run() {
        // This runs on the thread CreateDirectoryLambda starts, so the database write stays off
        // the calling thread; the insert must finish before the list is rebuilt.
        HiddenFoldersFragment.getMainActivity(parent.fragment.owner.owner).getDirectoryDao().insert(this.directory);
        HiddenFoldersFragment hiddenFragment = parent.fragment.owner.owner;
        // prepareDirectories is given the fragment's current list, and its result replaces that
        // list through setDirectories.
        HiddenFoldersFragment.setDirectories(hiddenFragment, AppConfig.prepareDirectories(HiddenFoldersFragment.getMainActivity(hiddenFragment), HiddenFoldersFragment.getDirectories(parent.fragment.owner.owner)));
    }
}
