/*
 * Callback for a freshly loaded thumbnail list that deletes stale media records through the
 * MediaDao: each thumbnail missing from the list captured at construction is, when it is a Medium
 * with a non-null path, deleted by that path.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

final class NewThumbnailsHandler extends Lambda implements Function1 {
    final ArrayList existing;
    final MediaDao deleter;

    NewThumbnailsHandler(ArrayList existingItems, MediaDao mediaDao) {
        super(1);
        this.existing = existingItems;
        this.deleter = mediaDao;
    }

    @Override
    public Object invoke(Object thumbnails) { this.onThumbnailsLoaded((ArrayList)thumbnails); return Unit.INSTANCE; }

    // Removes the stored media whose items are not among the existing ones.
    public final void onThumbnailsLoaded(ArrayList thumbnails) {
        Intrinsics.checkParameterIsNotNull(thumbnails, "it");
        Iterator iterator = thumbnails.iterator();

        while(iterator.hasNext()) {
            ThumbnailItem item = (ThumbnailItem)iterator.next();
            // contains uses equals, so items match the existing list by equality rather than by
            // path; an equal Medium found in both lists is skipped.
            if(!CollectionsKt.contains(this.existing, item)) {
                String path;
                // The labeled block yields the path: a non-Medium item becomes null, and a Medium
                // whose path is null also leaves path null.
                findPath: {
                    if(!(item instanceof Medium)) {
                        item = null;
                    }

                    Medium medium = (Medium)item;
                    if(medium != null) {
                        String mediumPath = medium.getPath();
                        if(mediumPath != null) {
                            path = mediumPath;
                            break findPath;
                        }
                    }

                    path = null;
                }

                // Items without a path are skipped rather than passed to the DAO.
                if(path != null) {
                    this.deleter.deleteMediumPath(path);
                }
            }
        }

    }
}
