/*
 * Runnable that aligns the recycle bin screen with a media list: both empty-text views show only
 * when the list is empty, the grid shows only when the label is gone, and the fast scroller
 * follows the grid. It ends by having the fragment set up its adapter. Each step reads the
 * visibility set by the step before, so the order cannot change without changing the result.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

final class RecycleBinEmptyUpdater implements Runnable {
    final RecycleBinFragment activity;
    /**
     * Only whether this list is empty is read here.
     */
    final ArrayList items;

    RecycleBinEmptyUpdater(RecycleBinFragment fragment, ArrayList media) {
        this.activity = fragment;
        this.items = media;
    }

    public final void run() {
        MyTextView textView = (MyTextView)this.activity.getRootView().findViewById(ViewIds.recycle_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.recycle_empty_text_label");
        ViewKt.beVisibleIf((View)textView, this.items.isEmpty());
        textView = (MyTextView)this.activity.getRootView().findViewById(ViewIds.recycle_empty_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.recycle_empty_text");
        ViewKt.beVisibleIf((View)textView, this.items.isEmpty());
        MyRecyclerView grid = (MyRecyclerView)this.activity.getRootView().findViewById(ViewIds.recycle_grid);
        Intrinsics.checkExpressionValueIsNotNull(grid, "view.recycle_grid");
        // The grid follows the label's actual visibility; e.g. an empty list makes the label
        // visible, so the grid and then the scroller are hidden.
        textView = (MyTextView)this.activity.getRootView().findViewById(ViewIds.recycle_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.recycle_empty_text_label");
        ViewKt.beVisibleIf((View)grid, ViewKt.isGone((View)textView));
        FastScroller scroller = (FastScroller)this.activity.getRootView().findViewById(ViewIds.recycle_vertical_fastscroller);
        Intrinsics.checkExpressionValueIsNotNull(scroller, "view.recycle_vertical_fastscroller");
        grid = (MyRecyclerView)this.activity.getRootView().findViewById(ViewIds.recycle_grid);
        Intrinsics.checkExpressionValueIsNotNull(grid, "view.recycle_grid");
        ViewKt.beVisibleIf((View)scroller, ViewKt.isVisible((View)grid));
        RecycleBinFragment.setupAdapterFor(this.activity);
    }
}
