/*
 * Two-argument Kotlin click callback for the album-create fragment's file list. Clicking a
 * directory moves into that folder, while clicking a file selects it only when the fragment allows
 * selection.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickHandler extends Lambda implements Function2 {
    final AlbumCreateFragment popup;

    ItemClickHandler(AlbumCreateFragment popup) {
        super(2);
        this.popup = popup;
    }

    @Override
    public Object invoke(Object any, Object view) {
        this.onItemClick(any, (View) view);
        return Unit.INSTANCE;
    }

    public final void onItemClick(Object any, View view) {
        Intrinsics.checkParameterIsNotNull(any, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Any item that is not a FileDirItem fails here with a ClassCastException.
        FileDirItem item = (FileDirItem) any;
        if (item.isDirectory()) {
            this.popup.selectPath(item.getPath());
            // Reloading after selecting a directory makes the list show the clicked folder's
            // contents, while a selected file only updates the title.
            this.popup.refreshList();
        } else if (this.popup.canSelect()) {
            this.popup.selectPath(item.getPath());
            this.popup.updateTitle();
        }

    }
}
