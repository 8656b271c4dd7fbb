/*
 * Deletes the stored medium records for the activity's current path through the medium DAO; it is
 * a Runnable so the caller chooses the thread.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class MediaRefreshRunnable implements Runnable {
    final MediaActivity activity;

    MediaRefreshRunnable(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void run() {
        AppConfig.getDatabase(this.activity).getMediumDao().deletePath(MediaActivity.getCurrentPath(this.activity));
    }
}
