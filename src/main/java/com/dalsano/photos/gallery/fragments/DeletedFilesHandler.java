/*
 * Callback run after media deletion in the all-photos screen: on success it removes the deleted
 * items from the shared static media list, flags the main activity for refresh, and, if that list
 * is then empty, removes the empty folder and starts fetching media again. A failed delete leaves
 * everything untouched.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

final class DeletedFilesHandler extends Lambda implements Function2 {
    final AllPhotosFragment2 owner;

    DeletedFilesHandler(AllPhotosFragment2 fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object success, Object deletedFiles) {
        this.onDeleted((Boolean)success, (ArrayList)deletedFiles);
        return Unit.INSTANCE;
    }

    public final void onDeleted(boolean success, ArrayList<FileDirItem> deletedFiles) {
        Intrinsics.checkParameterIsNotNull(deletedFiles, "deletedFiles");
        if (success) {
            // DeletedItemFilter compares each item's medium path against the deleted files' paths,
            // not object identity.
            CollectionsKt.removeAll(AllPhotosFragment2.Companion.getMediaItems(), (Function1)(new DeletedItemFilter(deletedFiles)));
            AllPhotosFragment2.getMainActivity(this.owner).setRefreshNeeded(true);
            if (AllPhotosFragment2.Companion.getMediaItems().isEmpty()) {
                AllPhotosFragment2.removeEmptyFolder(this.owner);
                AllPhotosFragment2.startFetchingMedia(this.owner);
            }
        }
    }
}
