/*
 * Pushes a directory list into the grid adapter of HiddenFoldersFragment. The list comes from a
 * shared Ref holder and is read when run() executes, not at construction. Whatever the holder
 * contains at that moment is what gets applied.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.adapters.DirectoryAdapter;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DirectoryListUpdateRunnable implements Runnable {
    final HiddenFoldersFragment fragment;
    /**
     * Mutable holder shared with the code that built this runnable. Its element is cast to
     * ArrayList only inside run(), so a value assigned before run() executes is the one used.
     */
    final Ref.ObjectRef items;

    DirectoryListUpdateRunnable(HiddenFoldersFragment hiddenFoldersFragment, Ref.ObjectRef rVar) {
        this.fragment = hiddenFoldersFragment;
        this.items = rVar;
    }

    @Override
    public final void run() {
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.directories_grid);
        Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.directories_grid");
        RecyclerView.Adapter adapter = myRecyclerView.getAdapter();
        // If the grid has no adapter, or has one that is not a DirectoryAdapter, the update is
        // skipped without an error.
        if (!(adapter instanceof DirectoryAdapter)) {
            adapter = null;
        }
        DirectoryAdapter directoryAdapter = (DirectoryAdapter) adapter;
        if (directoryAdapter != null) {
            directoryAdapter.updateDirectories((ArrayList) this.items.element);
        }
    }
}
