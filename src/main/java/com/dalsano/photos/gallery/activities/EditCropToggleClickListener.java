/*
 * Toggles the editor between crop mode and its default mode. Leaving crop turns the crop
 * guidelines off and hides the aspect-ratio bar; entering crop turns them on and shows the bar. In
 * both cases the new mode is stored on the activity, and then updateModeViews is called.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

final class EditCropToggleClickListener implements View.OnClickListener {
  final EditActivity activity;

  EditCropToggleClickListener(final EditActivity editActivity) {
    this.activity = editActivity;
  }

  @Override
  public final void onClick(final View view) {
    final EditActivity editActivity = this.activity;
    int mode;
    // Only the exact crop mode value switches back to the default, so any other current mode, not
    // just the default, switches into crop.
    if (EditActivity.getSelectedMode(this.activity) == EditActivity.getCropMode(this.activity)) {
      final CropImageView cropImageView = (CropImageView) this.activity.findViewCached(ViewIds.crop_image_view);
      Intrinsics.checkExpressionValueIsNotNull(cropImageView, "crop_image_view");
      cropImageView.setGuidelines(CropImageView.Guidelines.OFF);
      ViewKt.beGone(this.activity.findViewCached(ViewIds.bottom_aspect_ratios));
      mode = EditActivity.getDefaultMode(this.activity);
    } else {
      final CropImageView cropImageView2 = (CropImageView) this.activity.findViewCached(ViewIds.crop_image_view);
      Intrinsics.checkExpressionValueIsNotNull(cropImageView2, "crop_image_view");
      cropImageView2.setGuidelines(CropImageView.Guidelines.ON);
      ViewKt.beVisible(this.activity.findViewCached(ViewIds.bottom_aspect_ratios));
      mode = EditActivity.getCropMode(this.activity);
    }
    // Both branches end here, so the mode is always stored before the mode views are updated.
    EditActivity.setSelectedMode(editActivity, mode);
    EditActivity.updateModeViews(this.activity);
  }
}
