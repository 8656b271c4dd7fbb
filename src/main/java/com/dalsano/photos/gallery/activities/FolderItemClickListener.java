/*
 * The click handler for the folder picker list. It takes the clicked item and its view, and treats
 * the item as a FileDirItem. A directory becomes the current path and is loaded. A file becomes
 * the current path and is returned as the selection, but only when file selection is allowed;
 * otherwise the click does nothing.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a clicked folder, or selects a clicked file when file selection is allowed.
 */
final class FolderItemClickListener extends Lambda<Unit> implements Function2<Object, View, Unit> {
    final ExcludedFolders folders;

    FolderItemClickListener(ExcludedFolders excludedFolders) {
        super(2);
        this.folders = excludedFolders;
    }

    @Override
    public Unit invoke(Object o1, View o2) {
        this.onItemClick(o1, (View) o2);
        return Unit.INSTANCE;
    }

    public final void onItemClick(Object any, View view) {
        Intrinsics.checkParameterIsNotNull(any, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The click payload must be a FileDirItem; anything else throws ClassCastException.
        FileDirItem item = (FileDirItem) any;
        if (item.isDirectory()) {
            // The current path has to be set before loadCurrentPath, which loads whatever path is
            // current at that moment.
            ExcludedFolders.setCurrentPath(this.folders, item.getPath());
            ExcludedFolders.loadCurrentPath(this.folders);
        } else if (ExcludedFolders.allowFileSelection(this.folders)) {
            // The path is set first so returnSelection hands back the file just clicked.
            ExcludedFolders.setCurrentPath(this.folders, item.getPath());
            ExcludedFolders.returnSelection(this.folders);
        }
    }
}
