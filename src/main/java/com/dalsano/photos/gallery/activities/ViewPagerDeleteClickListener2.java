/*
 * Click handler that calls ViewPagerActivity.confirmDelete for the captured activity. It ignores
 * the tapped view, so every view using it triggers the same delete confirmation.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerDeleteClickListener2 implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerDeleteClickListener2(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity.confirmDelete(this.activity);
    }
}
