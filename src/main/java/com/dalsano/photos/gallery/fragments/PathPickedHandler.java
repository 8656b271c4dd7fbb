/*
 * Second step of the folder pick: stores the chosen path as the last picked path in the fragment's
 * config, then passes it to the folder-path helper with a CreateDirectoryLambda built from this
 * handler and the path.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PathPickedHandler extends Lambda implements Function1 {
    final FolderPathHandler owner;

    PathPickedHandler(FolderPathHandler handler) {
        super(1);
        this.owner = handler;
    }

    @Override
    public Object invoke(Object path) { this.onPathPicked((String)path); return Unit.INSTANCE; }

    public final void onPathPicked(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // owner.owner reaches the hidden-folders fragment through the parent FolderPathHandler.
        ConfigProvider.getConfig(this.owner.owner).setLastPickedPath(it);
        DialogHelper.handleFolderPath(HiddenFoldersFragment.getMainActivity(this.owner.owner), it, new CreateDirectoryLambda(this, it));
    }
}
