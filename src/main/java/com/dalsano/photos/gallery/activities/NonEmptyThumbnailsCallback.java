/*
 * Callback that passes a loaded thumbnail list to the viewer's gotMedia only when the list has at
 * least one item, so an empty result never reaches the activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonEmptyThumbnailsCallback extends Lambda<Unit> implements Function1<ArrayList<ThumbnailItem>, Unit> {
    final ViewPagerActivity activity;

    NonEmptyThumbnailsCallback(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }

    @Override
    public Unit invoke(ArrayList<ThumbnailItem> arrayList) {
        updateThumbnails(arrayList);
        return Unit.INSTANCE;
    }

    public final void updateThumbnails(ArrayList<ThumbnailItem> arrayList) {
        // A null list throws here, before the emptiness check.
        Intrinsics.checkParameterIsNotNull(arrayList, "list");
        if (!arrayList.isEmpty()) {
            // Called on whatever thread invoked the callback, unlike ThumbnailsCallback, which
            // posts to the UI thread.
            ViewPagerActivity.gotMedia(this.activity, arrayList);
        }
    }
}
