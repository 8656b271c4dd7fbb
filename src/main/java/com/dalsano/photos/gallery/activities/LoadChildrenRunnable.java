package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.adapters.ExcludedFolderAdapter;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.List;

/**
 * Fills in the children of every item off the UI thread, then updates the list on the UI thread.
 */
final class LoadChildrenRunnable implements Runnable {
    final ExcludedFolders folders;
    final List items;
    final ExcludedFolderAdapter adapter;

    LoadChildrenRunnable(ExcludedFolders excludedFolders, List list, ExcludedFolderAdapter excludedFolderAdapter) {
        this.folders = excludedFolders;
        this.items = list;
        this.adapter = excludedFolderAdapter;
    }

    /**
     * Items are changed in place. An exception from getChildren propagates before the UI post,
     * which leaves the dialog showing. Otherwise the adapter receives the list only after every
     * item is filled.
     */
    @Override
    public final void run() {
        for (FileDirItem item : (List<FileDirItem>) this.items) {
            item.setChildren(ExcludedFolders.getChildren(this.folders, item.getPath()));
        }

        this.folders.runOnUiThread(new DismissDialogRunnable(this));
    }
}
