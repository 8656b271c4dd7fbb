/*
 * Runnable that switches the media screen between its empty state and the grid for a given list,
 * then sets up the adapter. The empty label, empty text and add-media icon are made visible only
 * when the list is empty. The grid shows only when the label is gone, and the fast scroller
 * follows the grid's visibility. Each of these two later steps reads a visibility set by an
 * earlier step, so the steps must stay in this order.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.FastScroller;
import com.dalsano.photos.gallery.views.MyIcon;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class MediaEmptyStateUpdater implements Runnable {
    final MediaActivity activity;
    /**
     * Only its emptiness is read here; the items themselves are not passed to the views or the
     * adapter.
     */
    final ArrayList list;

    MediaEmptyStateUpdater(MediaActivity mediaActivity, ArrayList arrayList) {
        this.activity = mediaActivity;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        MyTextView myTextView = (MyTextView) this.activity.findViewCached(R.id.media_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(myTextView, "media_empty_text_label");
        ViewKt.beVisibleIf(myTextView, this.list.isEmpty());
        myTextView = (MyTextView) this.activity.findViewCached(R.id.media_empty_text);
        Intrinsics.checkExpressionValueIsNotNull(myTextView, "media_empty_text");
        ViewKt.beVisibleIf(myTextView, this.list.isEmpty());
        MyIcon myIcon = (MyIcon) this.activity.findViewCached(R.id.media_add_media);
        Intrinsics.checkExpressionValueIsNotNull(myIcon, "media_add_media");
        ViewKt.beVisibleIf(myIcon, this.list.isEmpty());
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.activity.findViewCached(R.id.media_grid);
        Intrinsics.checkExpressionValueIsNotNull(myRecyclerView, "media_grid");
        MyTextView emptyLabel = (MyTextView) this.activity.findViewCached(R.id.media_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(emptyLabel, "media_empty_text_label");
        // Grid visibility comes from the label's state just set, not from the list: with an empty
        // list the label was made visible and so the grid is hidden, while with one or more items
        // the grid shows only if the label is now gone.
        ViewKt.beVisibleIf(myRecyclerView, ViewKt.isGone(emptyLabel));
        FastScroller fastScroller = (FastScroller) this.activity.findViewCached(R.id.media_vertical_fastscroller);
        Intrinsics.checkExpressionValueIsNotNull(fastScroller, "media_vertical_fastscroller");
        myRecyclerView = (MyRecyclerView) this.activity.findViewCached(R.id.media_grid);
        Intrinsics.checkExpressionValueIsNotNull(myRecyclerView, "media_grid");
        // The scroller copies the grid's visibility, so it is hidden whenever the grid is.
        ViewKt.beVisibleIf(fastScroller, ViewKt.isVisible(myRecyclerView));
        // Adapter setup runs after all visibility changes, for empty and non-empty lists alike.
        MediaActivity.setupAdapterFor(this.activity);
    }
}
