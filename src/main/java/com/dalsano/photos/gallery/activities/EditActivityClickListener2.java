/*
 * Click handler that ignores its view and runs EditActivity.performEdit on the activity captured
 * when the listener was created.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditActivityClickListener2 implements View.OnClickListener {
    final EditActivity activity;

    EditActivityClickListener2(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity.performEdit(this.activity);
    }
}
