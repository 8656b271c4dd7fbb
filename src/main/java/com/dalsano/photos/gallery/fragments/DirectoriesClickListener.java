/*
 * Click handler that calls FoldersFragment.showSortingDialog for its owner; the clicked view is
 * not used.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class DirectoriesClickListener implements View.OnClickListener {
    final FoldersFragment owner;

    DirectoriesClickListener(FoldersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FoldersFragment.showSortingDialog(owner);
    }
}
