/*
 * Switches the recycle screen to its empty state: shows the empty-text label and hides the grid,
 * both found under the root view of the fragment the callback holds.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

final class ToggleEmptyViewRunnable implements Runnable {
    final RecycleMediaCallback callback;


    ToggleEmptyViewRunnable(RecycleMediaCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void run() {
        MyTextView view = ((MyTextView) callback.fragment.getRootView().findViewById(ViewIds.recycle_empty_text_label));
        // The label is shown before the grid is hidden, so after this runs only the empty-text
        // label of the pair is visible.
        ViewKt.beVisible(view);
        MyRecyclerView view1 = (((MyRecyclerView) callback.fragment.getRootView().findViewById(ViewIds.recycle_grid)));
        ViewKt.beGone(view1);
    }


}
