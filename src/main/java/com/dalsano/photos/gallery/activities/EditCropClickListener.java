package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.theartofdev.edmodo.cropper.CropImageView;

final class EditCropClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditCropClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View v) {
        // The crop view is fetched from the activity cache on each tap, and it is flipped
        // horizontally.
        CropImageView crop_image_view = (CropImageView) this.activity.findViewCached(ViewIds.crop_image_view);
        crop_image_view.flipImageHorizontally();
    }
}
