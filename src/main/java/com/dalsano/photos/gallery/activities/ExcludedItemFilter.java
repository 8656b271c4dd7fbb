/*
 * A one-argument predicate over thumbnail items. It is true when the item is a Medium whose path
 * equals the path of any FileDirItem in the captured list. The path list is rebuilt on every call,
 * so each check costs time in proportion to the list size.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Matches thumbnail items whose medium path is among the paths of the given file items.
 */
final class ExcludedItemFilter extends Lambda implements Function1 {
    final ArrayList items;

    ExcludedItemFilter(ArrayList list) {
        super(1);
        this.items = list;
    }

    @Override
    public Object invoke(Object o) {
        return this.isExcluded((ThumbnailItem) o);
    }

    public final boolean isExcluded(ThumbnailItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Iterable fileItems = this.items;
        // The capacity is the list size when it is a Collection, or 10 otherwise; it affects only
        // the initial allocation.
        Collection paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileItems, 10));
        for (FileDirItem item : (Iterable<FileDirItem>) fileItems) {
            paths.add(item.getPath());
        }
        // Items that are not a Medium give a null path, so they match only if some file item
        // itself has a null path.
        Medium medium = (Medium) (!(it instanceof Medium) ? null : it);
        // For example, with file items ["/a/1.jpg", "/a/2.jpg"], a Medium at "/a/2.jpg" returns
        // true and one at "/a/3.jpg" returns false.
        return CollectionsKt.contains(paths, medium != null ? medium.getPath() : null);
    }
}
