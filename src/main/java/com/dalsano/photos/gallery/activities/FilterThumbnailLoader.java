/*
 * Loads the edit source image with Glide as a square bitmap whose side is the
 * bottom_filters_thumbnail_size dimension, then posts FilterListUpdater to the UI thread with it.
 * submit().get() blocks until the load finishes, so run must execute off the main thread.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Bitmap;

import com.dalsano.photos.gallery.R;

final class FilterThumbnailLoader implements Runnable {
    final EditActivity activity;

    FilterThumbnailLoader(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // getDimension returns pixels as a float and the cast truncates, so 72.6 becomes 72.
            int dimension = (int) this.activity.getResources().getDimension(R.dimen.bottom_filters_thumbnail_size);
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.activity).asBitmap();
            request.load(EditActivity.getSourceUri(this.activity));
            Bitmap bitmap = (Bitmap) request.submit(dimension, dimension).get();
            this.activity.runOnUiThread(new FilterListUpdater(this, bitmap, dimension));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception of the blocking load unchanged, checked ones included
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
