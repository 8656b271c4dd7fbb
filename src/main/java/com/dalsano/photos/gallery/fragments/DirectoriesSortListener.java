/*
 * Applies a new directory sort order for FoldersFragment. The chosen value is stored in the config
 * and the options menu is invalidated so it is rebuilt. The layout style is then updated, and the
 * current directories are bound to the grid again after the old adapter is detached.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DirectoriesSortListener extends Lambda implements Function1 {
    final FoldersFragment fragment;

    DirectoriesSortListener(FoldersFragment foldersFragment) {
        super(1);
        this.fragment = foldersFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onSortChanged(obj);
        return Unit.INSTANCE;
    }

    public final void onSortChanged(Object obj) {
        // The argument must be a non-null Integer. Null fails this parameter check, and any other
        // type throws ClassCastException on the next line before anything is saved.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        ConfigProvider.getConfig(this.fragment).setDirectorySortOrder(((Integer) obj).intValue());
        FoldersFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
        FoldersFragment.updateLayoutStyle(this.fragment);
        // The list is read before the adapter is removed and is passed to bindAdapter as read.
        ArrayList directories = FoldersFragment.getDirectories(this.fragment);
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.directories_grid);
        Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.directories_grid");
        myRecyclerView.setAdapter(null);
        FoldersFragment.bindAdapter(this.fragment, directories);
    }
}
