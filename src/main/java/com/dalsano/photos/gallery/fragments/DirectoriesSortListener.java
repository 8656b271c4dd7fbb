package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class DirectoriesSortListener extends k implements b_2 {
    final FoldersFragment fragment;

    DirectoriesSortListener(FoldersFragment foldersFragment) {
        super(1);
        this.fragment = foldersFragment;
    }

    @Override
    public Object a(Object obj) {
        onSortChanged(obj);
        return p.a;
    }

    public final void onSortChanged(Object obj) {
        j.b(obj, "it");
        // The value must be an Integer. The directory list is read before the adapter is detached,
        // and that same list is bound again after the order is stored and the layout updated.
        ConfigProvider.getConfig(this.fragment).setDirectorySortOrder(((Integer) obj).intValue());
        FoldersFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
        FoldersFragment.updateLayoutStyle(this.fragment);
        ArrayList directories = FoldersFragment.getDirectories(this.fragment);
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.directories_grid);
        j.a((Object) myRecyclerView, "view.directories_grid");
        myRecyclerView.setAdapter(null);
        FoldersFragment.bindAdapter(this.fragment, directories);
    }
}
