/*
 * Runnable that passes the captured directory list to the hidden-folders fragment's
 * loadDirectories each time it runs.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

final class DirectoriesRefresher implements Runnable {
    final HiddenFoldersFragment owner;
    final ArrayList items;

    DirectoriesRefresher(HiddenFoldersFragment fragment, ArrayList directories) {
        this.owner = fragment;
        this.items = directories;
    }

    public final void run() {
        HiddenFoldersFragment.loadDirectories(this.owner, this.items);
    }
}
