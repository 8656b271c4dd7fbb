/*
 * Click listener that calls ViewPagerActivity.openEditor for the held activity on any click.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerEditClickListener  implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerEditClickListener (ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ViewPagerActivity.openEditor(this.activity);
    }
}
