/*
 * Two-argument callback run after a delete in the hidden-folders screen: on success it records the
 * parent path of the first deleted item as the last deleted folder and reloads the main activity's
 * directories; on failure it does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

final class DeleteCompleteHandler extends Lambda implements Function2 {
    final HiddenFoldersFragment owner;

    DeleteCompleteHandler(HiddenFoldersFragment fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object success, Object deletedFiles) { this.onDeleted((Boolean)success, (ArrayList)deletedFiles); return Unit.INSTANCE; }

    public final void onDeleted(boolean success, ArrayList deletedFiles) {
        Intrinsics.checkParameterIsNotNull(deletedFiles, "deletedFiles");
        if (success) {
            // CollectionsKt.first throws on an empty list, so the folder is recorded only when a
            // file came back; the reload still happens either way.
            if (!deletedFiles.isEmpty()) {
                ConfigProvider.getConfig(this.owner).setLastDeletedFolder(((FileDirItem)CollectionsKt.first(deletedFiles)).getParentPath());
            }

            HiddenFoldersFragment.getMainActivity(this.owner).reloadDirectories();
        }
    }
}
