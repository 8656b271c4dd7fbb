/*
 * When passed true, empties the all-photos grid of AllPhotosFragment2 and reloads it. A false
 * argument does nothing. The steps run in a set order: the grid's adapter is detached, the media
 * list kept in the companion is replaced with an empty list, the media are loaded again, and only
 * then does the main activity refresh all its views.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AllPhotosClearListener extends Lambda implements Function1 {
    final AllPhotosFragment2 fragment;

    AllPhotosClearListener(AllPhotosFragment2 allPhotosFragment2) {
        super(1);
        this.fragment = allPhotosFragment2;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean. Any other type throws ClassCastException, and null
        // throws NullPointerException when it is unboxed.
        clearAllPhotosGrid(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void clearAllPhotosGrid(boolean z) {
        if (z) {
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.allphotos_grid");
            myRecyclerView.setAdapter(null);
            // The list lives in the companion, so every other reader of
            // AllPhotosFragment2.Companion sees the empty list from this point on.
            AllPhotosFragment2.Companion.setMediaItems(new ArrayList<ThumbnailItem>());
            AllPhotosFragment2.loadMedia(this.fragment);
            AllPhotosFragment2.getMainActivity(this.fragment).refreshAllViews();
        }
    }
}
