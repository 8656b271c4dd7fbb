/*
 * A media-scanner completion listener that decrements a counter passed in as a Kotlin IntRef and
 * logs a debug line when the count reaches zero. Several listeners given the same IntRef count
 * down one batch together.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import timber.log.Timber;
import kotlin.jvm.internal.Ref;

final class RescanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final Ref.IntRef counter;

    RescanCompletedListener(Ref.IntRef counter) {
        this.counter = counter;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Ref.IntRef counter = this.counter;
        counter.element -= 1;
        // Only the exact step to zero logs; further completions push the counter below zero
        // without logging again.
        if (counter.element == 0) {
            Timber.d("bigdx %s", "ASYNC_MANAGER - asyncRescanPaths --cnt == 0");
        }
    }
}
