/*
 * Runnable that forces the empty state on the all-photos screen, reached through the fragment held
 * by a favorites callback: it shows the empty-text label and hides the grid, whatever the media
 * list holds.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import kotlin.jvm.internal.Intrinsics;

final class AllPhotosHideEmptyUpdater implements Runnable {
    final FavoritesMediaCallback owner;

    AllPhotosHideEmptyUpdater(FavoritesMediaCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        View view = (View)this.owner.fragment.getRootView().findViewById(ViewIds.allphotos_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(view, "view.allphotos_empty_text_label");
        ViewKt.beVisible(view);
        // The same local is reused for the grid, typed only as a View for the hide call.
        view = (MyRecyclerView)this.owner.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
        Intrinsics.checkExpressionValueIsNotNull(view, "view.allphotos_grid");
        ViewKt.beGone(view);
    }
}
