/*
 * Predicate that is true when a ThumbnailItem is a Medium whose name matches the name of any
 * FileDirItem in the captured list. VaultDeleteCallback passes it to removeAll to drop thumbnails
 * of deleted files from the shared list.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class DeletedNameFilter extends Lambda implements Function1 {
    final ArrayList items;

    DeletedNameFilter(ArrayList arrayList) {
        super(1);
        this.items = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(isDeletedItem((ThumbnailItem) obj));
    }

    public final boolean isDeletedItem(ThumbnailItem thumbnailItem) {
        Intrinsics.checkParameterIsNotNull(thumbnailItem, "it");
        Iterable<FileDirItem> iterable = this.items;
        // The name list is rebuilt on every call, so each test costs one full pass over the items.
        // collectionSizeOrDefault presizes it to the collection's size.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (FileDirItem name : iterable) {
            arrayList.add(name.getName());
        }
        Medium medium = (Medium) (!(thumbnailItem instanceof Medium) ? null : thumbnailItem);
        // Items that are not a Medium map to null, so they match only if some FileDirItem name is
        // itself null. Example: with items a.jpg and b.jpg, a Medium named b.jpg gives true and a
        // Medium named c.jpg gives false.
        return CollectionsKt.contains(arrayList, medium != null ? medium.getName() : null);
    }
}
