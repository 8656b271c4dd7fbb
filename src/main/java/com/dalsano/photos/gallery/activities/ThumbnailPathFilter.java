/*
 * Predicate that reports whether a thumbnail item is a Medium whose normalized path appears among
 * the normalized paths of the Medium list it was built with. It returns a Boolean through
 * Function1.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThumbnailPathFilter extends Lambda implements Function1 {
    final ArrayList items;

    ThumbnailPathFilter(ArrayList list) {
        super(1);
        this.items = list;
    }

    @Override
    public Object invoke(Object o) {
        return matchesMediaPath((ThumbnailItem) o);
    }

    public final boolean matchesMediaPath(ThumbnailItem thumbnailItem) {
        Intrinsics.checkParameterIsNotNull(thumbnailItem, "thumbnailItem");
        Iterable iterable = this.items;
        // The normalized path list is rebuilt on every call. A non-Medium element in the list
        // throws a ClassCastException.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Medium path : (Iterable<Medium>) iterable) {
            collection.add(PathUtils.normalizePath(path.getPath()));
        }
        boolean isMedium = thumbnailItem instanceof Medium;
        String mediaPath = null;
        Medium medium = (Medium) (!isMedium ? null : thumbnailItem);
        if (medium != null) {
            String path = medium.getPath();
            if (path != null) {
                mediaPath = PathUtils.normalizePath(path);
            }
        }
        // Non-Medium items and media with a null path give a null path, which matches only if the
        // collection contains null.
        return CollectionsKt.contains(collection, mediaPath);
    }
}
