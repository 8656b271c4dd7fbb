/*
 * Resets the grid of RecycleBinFragment on a true result. The adapter is detached, the in-progress
 * flag is cleared, and the companion's media list is replaced by an empty list. Then
 * refreshMediaStatic is called, and after it the main activity refreshes all views. A false result
 * does nothing.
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

final class ClearGridListener extends Lambda implements Function1 {
    final RecycleBinFragment fragment;

    ClearGridListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object invoke(Object obj) {
        clearGrid(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void clearGrid(boolean z) {
        if (z) {
            MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.recycle_grid);
            Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.recycle_grid");
            myRecyclerView.setAdapter(null);
            // This flag is cleared before refreshMediaStatic is called, so anything that call
            // reads from the flag already sees false.
            this.fragment.setGettingMedia(false);
            RecycleBinFragment.Companion.setMediaList(new ArrayList<ThumbnailItem>());
            RecycleBinFragment.refreshMediaStatic(this.fragment);
            RecycleBinFragment.getMainActivity(this.fragment).refreshAllViews();
        }
    }
}
