/*
 * A Function1 used as a loader callback: each call receives newly loaded media and starts a thread
 * that runs RescanFolderMediaSyncTask with this starter and the new list. The earlier cached list
 * and the ThumbnailCacheCallback are kept in its fields.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailsThreadStarter extends Lambda implements Function1 {
    final ThumbnailCacheCallback outer;
    final ArrayList cachedThumbnails;

    ThumbnailsThreadStarter(ThumbnailCacheCallback thumbnailCacheCallback, ArrayList cachedThumbnails) {
        super(1);
        this.outer = thumbnailCacheCallback;
        this.cachedThumbnails = cachedThumbnails;
    }

    @Override
    public Object invoke(Object object) {
        startThumbnailThread((ArrayList<ThumbnailItem>) object);
        return Unit.INSTANCE;
    }

    public final void startThumbnailThread(ArrayList<ThumbnailItem> newMedia) {
        // Each call starts a separate thread and does not wait for it, so invoke returns before
        // the task runs.
        new Thread(new RescanFolderMediaSyncTask(this, newMedia)).start();
    }
}
