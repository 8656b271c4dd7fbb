/*
 * Wraps a BaseActivity as a MediaMarker; it only stores the activity and adds no behaviour of its
 * own.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.database.MediaMarker;

public final class ActivityReference implements MediaMarker {
    final BaseActivity activity;

    ActivityReference(BaseActivity activity) {
        this.activity = activity;
    }
}
