/*
 * Background runnable that applies the chosen filter to the full image and saves it. It loads the
 * EditActivity's URI as a bitmap through Glide, blocking until done, runs the filter item's filter
 * on it, then saves it to the given path. Running out of memory shows a toast instead; any other
 * throwable is rethrown.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Bitmap;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class LoadBitmapTask implements Runnable {
    final SaveFilterCallback holder;
    final String path;

    LoadBitmapTask(SaveFilterCallback holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            try {
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(holder.activity.getApplicationContext()).asBitmap();
                requestBuilder.load(EditActivity.getUri(holder.activity));
                // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, which requests
                // the image at its own dimensions; get() blocks the calling thread until the load
                // finishes.
                Bitmap bitmap = (Bitmap) requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                holder.item.getFilter().processFilter(bitmap);

                EditActivity activity = holder.activity;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bitmap, "originalBitmap");
                EditActivity.saveBitmap(activity, bitmap, this.path, false);
            } catch (OutOfMemoryError e) {
                DialogHelper.toast(holder.activity, R.string.out_of_memory_error);
            }
        } catch (Throwable e) {
            // Other throwables, including checked exceptions from get(), are rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions of the blocking request without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
