/*
 * Runnable that switches the all-photos screen between its empty-state labels and the grid,
 * depending on whether the captured list is empty, then sets up the adapter.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import java.util.ArrayList;

final class AllPhotosViewUpdater implements Runnable {
    final AllPhotosFragment fragment;
    final ArrayList items;

    AllPhotosViewUpdater(AllPhotosFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }
    @Override
    public final void run() {
        View view = fragment.getRootLayout();
        ViewKt.beVisibleIf(view.findViewById(ViewIds.allphotos_empty_text_label), items.isEmpty());
        ViewKt.beVisibleIf(view.findViewById(ViewIds.allphotos_empty_text), items.isEmpty());
        // Grid and fast-scroller visibility are derived from the views set just above, so these
        // four calls must keep this order or they would read stale visibility.
        ViewKt.beVisibleIf(view.findViewById(ViewIds.allphotos_grid), ViewKt.isGone(view.findViewById(ViewIds.allphotos_empty_text_label)));
        ViewKt.beVisibleIf(view.findViewById(ViewIds.allphotos_vertical_fastscroller), ViewKt.isVisible(view.findViewById(ViewIds.allphotos_grid)));
        AllPhotosFragment.setupAdapter(fragment);
    }
}
