/*
 * A Function1 invoked with a list of cached thumbnail items. It starts a MediaLoader for the
 * stored path on an executor from AsyncManager, and hands the cached list to a
 * ThumbnailsThreadStarter, which the loader is given as its callback. The loader works from the
 * application context instead of the stored context.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.content.Context;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThumbnailCacheCallback extends Lambda implements Function1 {
    final Context context;
    final String path;

    ThumbnailCacheCallback(Context context, String path) {
        super(1);
        this.context = context;
        this.path = path;
    }

    @Override
    public Object invoke(Object object) {
        loadThumbnails((ArrayList<ThumbnailItem>) object);
        return Unit.INSTANCE;
    }

    public final void loadThumbnails(ArrayList<ThumbnailItem> cached) {
        Context applicationContext = this.context.getApplicationContext();
        Context loaderContext = applicationContext;
        String path = this.path;
        ThumbnailsThreadStarter threadStarter = new ThumbnailsThreadStarter(this, cached);

        // The executor is created from the stored context, while the loader itself is built with
        // the application context; the four boolean flags are passed as false.
        new MediaLoader(loaderContext, path, false, false, false, false, threadStarter).executeOnExecutor(AsyncManager.createExecutor(this.context), new Void[0]);
    }
}
