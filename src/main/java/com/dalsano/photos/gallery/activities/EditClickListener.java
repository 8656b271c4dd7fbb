/*
 * On click, opens ColorPickerDialog2 on the held EditActivity, seeded with the activity's current
 * color. The result goes to an EditCropCallback that wraps this listener.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.ColorPickerDialog2;

final class EditClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View it) {
        new ColorPickerDialog2(this.activity, EditActivity.getCurrentColor(this.activity), new EditCropCallback(this));
    }
}
