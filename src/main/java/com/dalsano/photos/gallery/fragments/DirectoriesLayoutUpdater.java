/*
 * Runnable that hides both empty-state labels of the folders screen and shows the grid. It does
 * this unconditionally, without checking whether any folders exist.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

final class DirectoriesLayoutUpdater implements Runnable {
    final FoldersFragment owner;

    DirectoriesLayoutUpdater(FoldersFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        View view = owner.getRootView();
        ViewKt.beGone(view.findViewById(ViewIds.directories_empty_text_label));
        ViewKt.beGone(view.findViewById(ViewIds.directories_empty_text));
        ViewKt.beVisible(view.findViewById(ViewIds.directories_grid));
    }
}
