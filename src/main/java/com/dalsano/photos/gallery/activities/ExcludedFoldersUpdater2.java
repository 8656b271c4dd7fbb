/*
 * Final UI-thread step of the excluded-folder reload: it hands the loaded items to
 * ExcludedFolders.showItems on the activity reached through the result lambda and loader.
 */
package com.dalsano.photos.gallery.activities;

import java.util.List;

final class ExcludedFoldersUpdater2 implements Runnable {
    final ExcludedFoldersResultLambda resultLambda;
    final List items;

    ExcludedFoldersUpdater2(ExcludedFoldersResultLambda resultLambda, List items) {
        this.resultLambda = resultLambda;
        this.items = items;
    }

    @Override
    public final void run() {
        ExcludedFolders.showItems(this.resultLambda.loader.folders, this.items);
    }
}
