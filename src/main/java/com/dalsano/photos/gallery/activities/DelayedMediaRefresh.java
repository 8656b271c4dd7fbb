package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

/**
 * Posted when the album screen stops while hidden items are shown for a while: the temporary
 * showing ends and the album is loaded again without them.
 */
final class DelayedMediaRefresh implements Runnable {
    final MediaActivity activity;

    DelayedMediaRefresh(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppConfig.getConfig(this.activity).setTemporarilyShowHidden(false);
        MediaActivity.reloadMediaFor(this.activity);
    }
}
