/*
 * Runnable that syncs the all-photos screen with a media list: the empty label shows only when the
 * list is empty, the grid shows only when that label is gone, and the fast scroller follows the
 * grid. After these steps it asks the owning fragment to refresh its adapter. Each step reads the
 * visibility set by the step before, so reordering them changes the result.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.FastScroller;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

final class AllPhotosEmptyStateUpdater implements Runnable {
    final AllPhotosFragment2 owner;
    /**
     * Media list captured at construction; only whether it is empty is read here.
     */
    final ArrayList items;

    AllPhotosEmptyStateUpdater(AllPhotosFragment2 fragment, ArrayList media) {
        this.owner = fragment;
        this.items = media;
    }

    public final void run() {
        MyTextView textView = (MyTextView)this.owner.getRootView().findViewById(ViewIds.allphotos_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.allphotos_empty_text_label");
        ViewKt.beVisibleIf((View)textView, this.items.isEmpty());
        MyRecyclerView grid = (MyRecyclerView)this.owner.getRootView().findViewById(ViewIds.allphotos_grid);
        Intrinsics.checkExpressionValueIsNotNull(grid, "view.allphotos_grid");
        // The label is looked up again so the grid's visibility comes from the label state just
        // set, not from the list.
        textView = (MyTextView)this.owner.getRootView().findViewById(ViewIds.allphotos_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.allphotos_empty_text_label");
        ViewKt.beVisibleIf((View)grid, ViewKt.isGone((View)textView));
        FastScroller scroller = (FastScroller)this.owner.getRootView().findViewById(ViewIds.allphotos_vertical_fastscroller);
        Intrinsics.checkExpressionValueIsNotNull(scroller, "view.allphotos_vertical_fastscroller");
        grid = (MyRecyclerView)this.owner.getRootView().findViewById(ViewIds.allphotos_grid);
        Intrinsics.checkExpressionValueIsNotNull(grid, "view.allphotos_grid");
        ViewKt.beVisibleIf((View)scroller, ViewKt.isVisible((View)grid));
        AllPhotosFragment2.refreshAdapter(this.owner);
    }
}
