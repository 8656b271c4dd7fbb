/*
 * One-argument callback that receives a loaded list of thumbnail items, checks that it is not
 * null, and posts ViewPagerItemsUpdater to the UI thread. This way ViewPagerActivity.gotMedia runs
 * on that thread whichever thread delivered the list.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewPagerListCallback extends Lambda implements Function1 {
    final ViewPagerActivity activity;

    ViewPagerListCallback(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }

    @Override
    public Object invoke(Object o) {
        onItemsReady((ArrayList) o);
        return Unit.INSTANCE;
    }

    public final void onItemsReady(ArrayList<ThumbnailItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "it");

        this.activity.runOnUiThread(new ViewPagerItemsUpdater(this, arrayList));
    }
}
