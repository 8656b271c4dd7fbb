/*
 * Receives a loaded thumbnail list and hands it to the UI thread through a ThumbnailsUpdater,
 * which calls the viewer's gotMedia. Unlike NonEmptyThumbnailsCallback, it passes an empty list on
 * too.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThumbnailsCallback extends Lambda<Unit> implements Function1<ArrayList<ThumbnailItem>, Unit> {
    final ViewPagerActivity activity;

    ThumbnailsCallback(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }

    @Override
    public Unit invoke(ArrayList<ThumbnailItem> arrayList) {
        postThumbnails(arrayList);
        return Unit.INSTANCE;
    }

    public final void postThumbnails(ArrayList<ThumbnailItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "it");
        // runOnUiThread runs the updater at once when already on the UI thread, and otherwise
        // queues it there.
        this.activity.runOnUiThread(new ThumbnailsUpdater(this, arrayList));
    }
}
