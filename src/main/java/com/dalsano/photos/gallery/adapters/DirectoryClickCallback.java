/*
 * Binds the captured Directory to an item view of a DirectoryAdapter when invoked with that view
 * and its position.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import com.dalsano.photos.gallery.models.Directory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoryClickCallback extends Lambda implements Function2 {
    final Directory directory;
    final DirectoryAdapter owner;

    DirectoryClickCallback(DirectoryAdapter owner, Directory directory) {
        super(2);
        this.owner = owner;
        this.directory = directory;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onItemClick((View) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The position argument is ignored because the directory comes from the constructor; a null
     * view fails the not-null check before binding.
     */
    public final void onItemClick(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        owner.bindDirectory(view, directory);
    }
}
