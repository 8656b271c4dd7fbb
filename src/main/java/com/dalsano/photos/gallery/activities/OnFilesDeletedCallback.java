/*
 * Handles the result of a deletion on the media screen. On success it removes the deleted files
 * from the shared media list, then counts the Medium entries that remain. If none remain, it
 * deletes the current folder through deleteEmptyFolder, runs a background scan and finishes the
 * activity. A false result changes nothing, even when files are listed.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.DialogKt;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnFilesDeletedCallback extends Lambda<Unit> implements Function2<Boolean, ArrayList<FileDirItem>, Unit> {
    final MediaActivity activity;

    OnFilesDeletedCallback(MediaActivity mediaActivity) {
        super(2);
        this.activity = mediaActivity;
    }

    @Override
    public Unit invoke(Boolean bool, ArrayList<FileDirItem> deletedFiles) {
        onFilesDeleted(bool.booleanValue(), deletedFiles);
        return Unit.INSTANCE;
    }

    public final void onFilesDeleted(boolean z, ArrayList<FileDirItem> deletedFiles) {
        Intrinsics.checkParameterIsNotNull(deletedFiles, "deletedFiles");
        if (z) {
            // removeAll drops every entry of the shared list for which the filter built from
            // deletedFiles returns true; which entries match is decided by that filter.
            kotlin.collections.CollectionsKt.removeAll(MediaActivity.Companion.getMediaList(), new ExcludedItemFilter(deletedFiles));
            Iterable mediaList = MediaActivity.Companion.getMediaList();
            ArrayList remainingMedia = new ArrayList();
            for (Object next : mediaList) {
                // Each entry is cast to ThumbnailItem, but only Medium instances count. A list
                // left holding only other ThumbnailItem kinds is treated as empty, and the screen
                // closes.
                Object obj = (ThumbnailItem) next;
                if (obj instanceof Medium) {
                    remainingMedia.add(next);
                }
            }
            if (remainingMedia.isEmpty()) {
                // The folder is removed, then the scan runs and the activity finishes.
                DialogKt.deleteEmptyFolder(this.activity, MediaActivity.getCurrentPath(this.activity));
                MediaActivity.runBackgroundScan(this.activity);
                this.activity.finish();
            }
        }
    }
}
