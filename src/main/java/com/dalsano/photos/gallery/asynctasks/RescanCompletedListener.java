package com.dalsano.photos.gallery.asynctasks;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Called once per scanned path. It lowers the shared counter and acts only when it reaches zero.
 */
final class RescanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final kotlin.e.b.p counter;

    RescanCompletedListener(kotlin.e.b.p counter) {
        this.counter = counter;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        kotlin.e.b.p counter = this.counter;
        counter.a -= 1;
        if (counter.a == 0) {
            i.a.b_2.a("bigdx %s", "ASYNC_MANAGER - asyncRescanPaths --cnt == 0");
        }
    }
}
