/*
 * Click listener that calls EditActivity.selectAction with argument 0 for the held activity on any
 * click.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditActivityClickListener implements View.OnClickListener {

    final EditActivity activity;

    EditActivityClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        EditActivity.selectAction(this.activity, 0);
    }
}
