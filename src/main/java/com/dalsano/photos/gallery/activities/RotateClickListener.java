/*
 * Rotates the wallpaper crop image by 90 degrees on each click. Four clicks bring the image back
 * to its starting orientation.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.theartofdev.edmodo.cropper.CropImageView;

final class RotateClickListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    RotateClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((CropImageView) this.activity.findViewCached(ViewIds.crop_image_view)).rotateImage(90);
    }
}
