/*
 * Click handler that looks up the crop view in the EditActivity's view cache on every tap and
 * rotates the image by 90 degrees, so four taps bring it back to where it started.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.theartofdev.edmodo.cropper.CropImageView;

final class EditCropRotateClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditCropRotateClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View v) {
        CropImageView crop_image_view = (CropImageView) this.activity.findViewCached(ViewIds.crop_image_view);
        crop_image_view.rotateImage(90);
    }
}
