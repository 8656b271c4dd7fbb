/*
 * Toolbar back handler for MediaActivity. If showSystemBars() returns true, it reloads media,
 * resets the title and menu icon, clears the translucent window flag and stays on the screen.
 * Otherwise it falls back to the activity's normal back press.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

final class MediaBackClickListener implements View.OnClickListener {
    final MediaActivity activity;

    MediaBackClickListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void onClick(View it) {
        if (this.activity.showSystemBars()) {
            MediaActivity.reloadMediaFor(this.activity);
            MediaActivity mediaActivity = this.activity;
            String string = mediaActivity.getString(R.string.app_name);
            mediaActivity.setToolbarTitleAndIcon(string, R.drawable.ic_menu);
            this.activity.setWindowTranslucentFlag(false);
            return;
        }
        this.activity.onBackPressed();
    }
}
