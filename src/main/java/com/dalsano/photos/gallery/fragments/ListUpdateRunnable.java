/*
 * Runnable that passes its captured item list to FoldersFragment.setupAdapter for the owning
 * fragment.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable {
    final FoldersFragment owner;
    final ArrayList items;

    ListUpdateRunnable(FoldersFragment owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        FoldersFragment.setupAdapter(owner, items);
    }
}
