/*
 * Captures an activity, a message string resource id and a duration, so that a
 * DialogHelper.showMessage call can be passed around and run later as a Runnable.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;

final class ActivityIntIntRunnable implements Runnable {
    final Activity activity;
    final int messageId;
    final int duration;

    ActivityIntIntRunnable(Activity activity, int messageId, int duration) {
        this.activity = activity;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override
    public final void run() {
        DialogHelper.showMessage(this.activity, this.messageId, this.duration);
    }
}
