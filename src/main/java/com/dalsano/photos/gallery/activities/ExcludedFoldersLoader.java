/*
 * Reloads the excluded-folder list. The result is delivered through ExcludedFoldersResultLambda,
 * which hops to the UI thread and ends in ExcludedFolders.showItems.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.ArrayList;

final class ExcludedFoldersLoader implements Runnable {
    final ExcludedFolders folders;

    ExcludedFoldersLoader(ExcludedFolders folders) {
        this.folders = folders;
    }

    @Override
    public final void run() {
        ExcludedFolders folders = this.folders;
        ArrayList currentFolders = ExcludedFolders.getFolders(folders);
        boolean isFiltered = true;
        // isFiltered is true only when bit value 4 is set in filterMedia. For example, 5 is binary
        // 101, and 5 & 4 = 4, so isFiltered is true. For 3, 3 & 4 = 0, so isFiltered is false.
        if ((AppConfig.getConfig(this.folders).getFilterMedia() & 4) == 0) {
            isFiltered = false;
        }
        ExcludedFolders.loadItems(folders, currentFolders, isFiltered, new ExcludedFoldersResultLambda(this));
    }
}
