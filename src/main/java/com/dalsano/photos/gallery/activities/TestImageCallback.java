/*
 * Picasso callback for TestActivity. It calls onImageLoadFinished on both success and error, so
 * the activity continues whatever the load result was.
 */
package com.dalsano.photos.gallery.activities;

import com.squareup.picasso.Callback;

public final class TestImageCallback implements Callback {
    final TestActivity activity;

    TestImageCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        this.activity.onImageLoadFinished();
    }

    @Override
    public void onSuccess() {
        this.activity.onImageLoadFinished();
    }
}
