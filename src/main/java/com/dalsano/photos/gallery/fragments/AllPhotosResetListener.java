/*
 * On a true result, refreshes the main activity's photos and then rebuilds the all-photos grid:
 * its adapter is detached and AllPhotosFragment2.loadMedia is called. A false result leaves
 * everything untouched. The activity refresh runs before the grid is cleared, and the fragment's
 * media list is not reset here.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AllPhotosResetListener extends Lambda implements Function1 {
    final AllPhotosFragment2 fragment;

    AllPhotosResetListener(AllPhotosFragment2 allPhotosFragment2) {
        super(1);
        this.fragment = allPhotosFragment2;
    }

    @Override
    public Object invoke(Object obj) {
        resetAllPhotos(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void resetAllPhotos(boolean z) {
        if (z) {
            AllPhotosFragment2.getMainActivity(this.fragment).refreshMyPhotos();
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.allphotos_grid");
            // With a null adapter the grid binds no items, and the old adapter's rows are no
            // longer attached to the view.
            myRecyclerView.setAdapter(null);
            AllPhotosFragment2.loadMedia(this.fragment);
        }
    }
}
