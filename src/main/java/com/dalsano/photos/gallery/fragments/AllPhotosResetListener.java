package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class AllPhotosResetListener extends k implements b_2 {
    final AllPhotosFragment2 fragment;

    AllPhotosResetListener(AllPhotosFragment2 allPhotosFragment2) {
        super(1);
        this.fragment = allPhotosFragment2;
    }

    @Override
    public Object a(Object obj) {
        resetAllPhotos(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void resetAllPhotos(boolean z) {
        // False does nothing. The activity refreshes its photos first, and then the adapter is
        // detached, so loadMedia runs with no adapter on the grid.
        if (z) {
            AllPhotosFragment2.getMainActivity(this.fragment).refreshMyPhotos();
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
            j.a((Object) myRecyclerView, "view.allphotos_grid");
            myRecyclerView.setAdapter(null);
            AllPhotosFragment2.loadMedia(this.fragment);
        }
    }
}
