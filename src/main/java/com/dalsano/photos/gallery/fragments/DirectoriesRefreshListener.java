/*
 * On a true result, refreshes the directory grid of HiddenFoldersFragment. The main activity
 * refreshes all views, the fragment's stop-loading flag is set, the grid's adapter is detached,
 * and loadDirectories is called. A false result does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DirectoriesRefreshListener extends Lambda implements Function1 {
    final HiddenFoldersFragment fragment;

    DirectoriesRefreshListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object invoke(Object obj) {
        refreshDirectories(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void refreshDirectories(boolean z) {
        if (z) {
            HiddenFoldersFragment.getMainActivity(this.fragment).refreshAllViews();
            // The flag is set to true before loadDirectories is called, so any code it runs that
            // reads the flag sees it set from the start.
            HiddenFoldersFragment.setStopLoading(this.fragment, true);
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.directories_grid);
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.directories_grid");
            myRecyclerView.setAdapter(null);
            HiddenFoldersFragment.loadDirectories(this.fragment);
        }
    }
}
