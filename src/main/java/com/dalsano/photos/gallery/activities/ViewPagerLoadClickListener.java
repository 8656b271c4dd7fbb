/*
 * Click listener that starts a new thread running ViewPagerLoadTask, so each click begins its own
 * load off the UI thread.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerLoadClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerLoadClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new ViewPagerLoadTask(this)).start();
    }
}
