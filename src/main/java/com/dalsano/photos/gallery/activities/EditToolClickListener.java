/*
 * Click handler that switches the held EditActivity to edit tool 1 through
 * EditActivity.setEditTool. It ignores the clicked view.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditToolClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditToolClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View it) {
        EditActivity.setEditTool(this.activity, 1);
    }
}
