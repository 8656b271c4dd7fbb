package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class AllPhotosGridResetListener extends k implements b_2 {
    final AllPhotosFragment2 fragment;

    AllPhotosGridResetListener(AllPhotosFragment2 allPhotosFragment2) {
        super(1);
        this.fragment = allPhotosFragment2;
    }

    @Override
    public Object a(Object obj) {
        resetAllPhotosGrid(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void resetAllPhotosGrid(boolean z) {
        // False does nothing. Photos are refreshed before the adapter is detached, and loadMedia
        // is called only once the grid has no adapter.
        if (z) {
            AllPhotosFragment2.getMainActivity(this.fragment).refreshMyPhotos();
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.allphotos_grid);
            j.a((Object) myRecyclerView, "view.allphotos_grid");
            myRecyclerView.setAdapter(null);
            AllPhotosFragment2.loadMedia(this.fragment);
        }
    }
}
