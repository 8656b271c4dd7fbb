package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class DirectoriesRefreshListener extends k implements b_2 {
    final HiddenFoldersFragment fragment;

    DirectoriesRefreshListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object a(Object obj) {
        refreshDirectories(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void refreshDirectories(boolean z) {
        if (z) {
            HiddenFoldersFragment.getMainActivity(this.fragment).refreshAllViews();
            // False does nothing. Views are refreshed first, then loading is flagged to stop and
            // the adapter detached, so loadDirectories starts with no adapter on the grid.
            HiddenFoldersFragment.setStopLoading(this.fragment, true);
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.directories_grid);
            j.a((Object) myRecyclerView, "view.directories_grid");
            myRecyclerView.setAdapter(null);
            HiddenFoldersFragment.loadDirectories(this.fragment);
        }
    }
}
