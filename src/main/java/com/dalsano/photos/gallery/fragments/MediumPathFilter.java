/*
 * Predicate that reports whether a thumbnail item is a Medium whose path equals the path of any
 * medium in the captured list.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediumPathFilter extends Lambda<Boolean> implements Function1<ThumbnailItem, Boolean> {

    final ArrayList<Medium> media;

    MediumPathFilter(ArrayList<Medium> media) {
        super(1);
        this.media = media;
    }

    @Override
    public Boolean invoke(ThumbnailItem thumbnailItem) {
        return isInMedia(thumbnailItem);
    }

    public final boolean isInMedia(ThumbnailItem thumbnailItem) {
        Iterable<Medium> mediaItems = media;
        // The path list is rebuilt on every call, with its initial capacity taken from the media
        // count.
        Collection<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaItems, 10));
        for (Medium item : mediaItems) {
            paths.add(item.getPath());
        }
        Medium medium = (thumbnailItem instanceof Medium ? (Medium) thumbnailItem : null);
        // Non-Medium items look up null, so they match only if some medium has a null path.
        // Example: paths [a.jpg, b.jpg] match a Medium at b.jpg but not one at c.jpg.
        return CollectionsKt.contains(paths, medium != null ? medium.getPath() : null);
    }
}
