/*
 * Predicate used with removeAll: for each tested item it builds the list of deleted file paths and
 * checks whether the item's medium path is in it.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

// Matches thumbnails whose medium path is among the deleted files.
final class DeletedItemFilter extends Lambda implements Function1 {
    final ArrayList items;

    DeletedItemFilter(ArrayList deletedFiles) {
        super(1);
        this.items = deletedFiles;
    }

    @Override
    public Object invoke(Object item) { return this.isDeleted((ThumbnailItem)item); }

    public final boolean isDeleted(ThumbnailItem it) {
        Iterable files = this.items;
        // The capacity hint is the collection's size, or 10 when the iterable's size is unknown.
        Collection paths = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10)));
        Iterator iterator = files.iterator();

        while(iterator.hasNext()) {
            Object file = iterator.next();
            paths.add(((FileDirItem)file).getPath());
        }

        List pathList = (List)paths;
        // A non-Medium item is tested as a null path, so it matches only if some deleted file's
        // path is null.
        Medium medium = it instanceof Medium ? (Medium)it : null;
        return CollectionsKt.contains(pathList, medium != null ? medium.getPath() : null);
    }
}
