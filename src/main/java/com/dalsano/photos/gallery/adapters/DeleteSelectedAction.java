/*
 * Deletes the media adapter's current selection. Each selected Medium is added to the
 * caller-supplied fileDirItems and items lists, which are filled in place. The FileDirItems are
 * then reported to the action callback, the items are dropped from the adapter's list and moved to
 * the recycle bin when enabled, and the adapter is updated.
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

final class DeleteSelectedAction extends Lambda implements Function0 {
    final MediaAdapter fragment;
    final ArrayList fileDirItems;
    final ArrayList items;

    DeleteSelectedAction(MediaAdapter fragment, ArrayList fileDirItems, ArrayList items) {
        super(0);
        this.fragment = fragment;
        this.fileDirItems = fileDirItems;
        this.items = items;
    }

    @Override
    public Object invoke() {
        deleteSelected();
        return Unit.INSTANCE;
    }

    public final void deleteSelected() {
        // Positions are visited from highest to lowest. getOrNull returns null for a position past
        // the end of the list, so stale selections are skipped instead of throwing.
        Iterator it = CollectionsKt.sortedDescending(fragment.getSelectedPositions()).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            ThumbnailItem thumbnailItem = CollectionsKt.getOrNull(fragment.getItems(), intValue);
            // Only Medium entries are collected; any other ThumbnailItem at a selected position is
            // left alone.
            if (thumbnailItem instanceof Medium) {
                Medium medium = (Medium) thumbnailItem;
                fileDirItems.add(new FileDirItem(medium.getPath(), medium.getName(), false, 0, 0, 28, null));
                items.add(thumbnailItem);
            }
        }
        ActionCallback actionCallback = fragment.getActionCallback();
        if (actionCallback != null) {
            // The callback is told before the items leave the adapter's list, so at that moment
            // the adapter still holds them.
            actionCallback.onFilesDeleted(fileDirItems);
        }
        fragment.getItems().removeAll(items);
        if (fragment.isRecycleBinEnabled()) {
            fragment.moveToRecycleBin(items);
        }
        fragment.updateItems();
    }
}
