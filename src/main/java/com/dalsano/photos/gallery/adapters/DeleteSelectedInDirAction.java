/*
 * Deletes the albums adapter's current selection. It collects each selected Medium into the
 * caller-owned fileDirItems and items lists, removes those items from the adapter and moves them
 * to the recycle bin when enabled, and updates the albums. Only after all that does it report the
 * deleted FileDirItems to the action callback.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.database.ActionCallback;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteSelectedInDirAction extends Lambda implements Function0 {
    final AlbumsAdapter dirFragment;
    final ArrayList fileDirItems;
    final ArrayList items;

    DeleteSelectedInDirAction(AlbumsAdapter dirAdapter, ArrayList fileDirItems, ArrayList items) {
        super(0);
        this.dirFragment = dirAdapter;
        this.fileDirItems = fileDirItems;
        this.items = items;
    }

    @Override
    public Object invoke() {
        deleteSelected();
        return Unit.INSTANCE;
    }

    public final void deleteSelected() {
        // Positions are sorted in descending order. getOrNull yields null for an out-of-range
        // position, so such positions, and any non-Medium item, are skipped.
        Iterator it = CollectionsKt.sortedDescending(dirFragment.getSelectedPositions()).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            ThumbnailItem thumbnailItem = CollectionsKt.getOrNull(dirFragment.getItems(), intValue);
            if (thumbnailItem instanceof Medium) {
                // Both lists belong to the caller and are filled in place, so the caller can read
                // them after invoke returns.
                ArrayList arrayList = fileDirItems;
                Medium medium = (Medium) thumbnailItem;
                FileDirItem fileDirItem = new FileDirItem(medium.getPath(), medium.getName(), false, 0, 0, 28, null);
                arrayList.add(fileDirItem);
                items.add(thumbnailItem);
            }
        }
        // Removal and updateAlbums happen before the callback runs, so when onFilesDeleted is
        // called the adapter's list no longer contains the deleted items.
        dirFragment.getItems().removeAll(items);
        if (dirFragment.isRecycleBinEnabled()) {
            dirFragment.moveToRecycleBin(items);
        }
        dirFragment.updateAlbums();
        ActionCallback actionCallback = dirFragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.onFilesDeleted(fileDirItems);
        }
    }
}
