/*
 * Scales a cropped bitmap to the wallpaper's desired height, sets it as the wallpaper and finishes
 * with RESULT_OK. An out-of-memory error while scaling or setting shows a snackbar and finishes
 * with result 0. Any other throwable is rethrown unchanged.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.MediaUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

final class WallpaperSetRunnable implements Runnable {
    final SetWallpaperActivity activity;
    final CropImageView.CropResult result;

    WallpaperSetRunnable(SetWallpaperActivity activity, CropImageView.CropResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = this.result.getBitmap();
            int desiredMinimumHeight = this.activity.getWallpaperManager().getDesiredMinimumHeight();
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            // Float division keeps the aspect ratio. A 1000x2000 bitmap with desired height 1600
            // gives ratio 0.8 and width 800, truncated to int.
            float ratio = (float) desiredMinimumHeight / bitmap.getHeight();
            int width = (int) (bitmap.getWidth() * ratio);

            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, desiredMinimumHeight, true);
                if (MediaUtils.isNougatOrLater()) {
                    // On Nougat and later the overload with a crop hint, backup flag and
                    // wallpaper-target flags is used. The null hint means the whole bitmap is
                    // used.
                    activity.getWallpaperManager().setBitmap(scaledBitmap, (Rect) null, true, SetWallpaperActivity.getWallpaperFlags(activity));
                } else {
                    activity.getWallpaperManager().setBitmap(scaledBitmap);
                }

                activity.setResult(Activity.RESULT_OK);
            } catch (OutOfMemoryError e) {
                SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
                View view = activity.findViewById(android.R.id.content);
                ViewGroup group = (ViewGroup) (view instanceof ViewGroup ? view : null);

                View childAt;
                if (group != null)
                    childAt = group.getChildAt(0);
                else
                    childAt = null;

                // If the content view has no first child, this raises a Kotlin null-pointer error
                // instead of skipping the snackbar.
                if (childAt == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                ViewKt.showSnackbarRes(childAt, R.string.out_of_memory_error, 0, callback);
                activity.setResult(0);
            }

            // Reached after both the success path and the out-of-memory path. The activity
            // finishes unless some other throwable escapes first.
            activity.finish();
        } catch (Throwable thrown) {
            // Any other throwable, including an Error other than OutOfMemoryError, leaves run
            // without the activity being finished here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from setBitmap) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
