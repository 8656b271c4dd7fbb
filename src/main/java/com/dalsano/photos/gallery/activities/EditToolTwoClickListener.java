/*
 * Click handler that switches the held EditActivity to edit tool 2 through
 * EditActivity.setEditTool. It ignores the clicked view.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditToolTwoClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditToolTwoClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View it) {
        EditActivity.setEditTool(this.activity, 2);
    }
}
