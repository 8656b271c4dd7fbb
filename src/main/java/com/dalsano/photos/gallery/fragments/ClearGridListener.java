package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class ClearGridListener extends k implements b_2 {
    final RecycleBinFragment fragment;

    ClearGridListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object a(Object obj) {
        clearGrid(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void clearGrid(boolean z) {
        // A false result leaves the grid untouched.
        if (z) {
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.recycle_grid);
            j.a((Object) myRecyclerView, "view.recycle_grid");
            // The adapter is dropped, the loading flag reset and the shared list emptied before
            // refreshMediaStatic runs, so the refresh starts from an empty grid.
            myRecyclerView.setAdapter(null);
            RecycleBinFragment.setGettingMedia(this.fragment, false);
            RecycleBinFragment.Companion.setCurrentItems(new ArrayList<ThumbnailItem>());
            RecycleBinFragment.refreshMediaStatic(this.fragment);
            RecycleBinFragment.getMainActivity(this.fragment).refreshAllViews();
        }
    }
}
