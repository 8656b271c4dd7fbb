/*
 * Captures an activity, a ready message string and a duration, so that a DialogHelper.showMessage
 * call can be passed around and run later as a Runnable.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;

final class ActivityStringIntRunnable implements Runnable {
    final Activity activity;
    final String message;
    final int duration;

    ActivityStringIntRunnable(Activity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        DialogHelper.showMessage(this.activity, this.message, this.duration);
    }
}
