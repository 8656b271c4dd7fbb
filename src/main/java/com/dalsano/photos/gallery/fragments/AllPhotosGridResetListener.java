/*
 * Reloads the all-photos grid when called with true. The main activity first refreshes its photos,
 * then the grid's adapter is detached and AllPhotosFragment2.loadMedia is called. Unlike the clear
 * path, this path leaves the media list in the companion as it is.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AllPhotosGridResetListener extends Lambda implements Function1 {
    final AllPhotosFragment2 fragment;

    AllPhotosGridResetListener(AllPhotosFragment2 allPhotosFragment2) {
        super(1);
        this.fragment = allPhotosFragment2;
    }

    @Override
    public Object invoke(Object obj) {
        resetAllPhotosGrid(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void resetAllPhotosGrid(boolean z) {
        if (z) {
            AllPhotosFragment2.getMainActivity(this.fragment).refreshMyPhotos();
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
            // checkExpressionValueIsNotNull throws if the grid is not in the root view. A missing
            // view therefore fails here, not at setAdapter.
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.allphotos_grid");
            myRecyclerView.setAdapter(null);
            AllPhotosFragment2.loadMedia(this.fragment);
        }
    }
}
