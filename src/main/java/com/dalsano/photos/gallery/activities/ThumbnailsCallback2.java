/*
 * Function1 that hands a loaded thumbnail list to ViewPagerActivity.gotMedia for the captured
 * activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThumbnailsCallback2 extends Lambda implements Function1 {

    ThumbnailsCallback2(ViewPagerActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final ViewPagerActivity activity;

    @Override
    public Object invoke(Object obj) {
        // The raw ArrayList cast is unchecked, so the element types are not verified here.
        onThumbnailsLoaded((ArrayList) obj);
        return Unit.INSTANCE;
    }

    public final void onThumbnailsLoaded(ArrayList<ThumbnailItem> arrayList) {
        ViewPagerActivity.gotMedia(activity, arrayList);
    }
}
