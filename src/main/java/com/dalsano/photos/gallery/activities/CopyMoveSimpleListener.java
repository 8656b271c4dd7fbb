/*
 * A ConfigCallback that reports a copy or move without any UI. Only onResult calls the activity's
 * pending path callback, passing the real flags and destination. All three methods clear that
 * callback afterwards. onStart and onEnd drop it without calling it, and none of them touch the
 * in-progress flag.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.database.ConfigCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the outcome of a copy or move operation to the pending path callback without any UI.
 */
public final class CopyMoveSimpleListener implements ConfigCallback {
    final BaseActivity activity;

    CopyMoveSimpleListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onStart() {
        // The waiting caller is never called for this outcome; it just loses its callback.
        this.activity.setPendingPathCallback(null);
    }

    @Override
    public void onResult(boolean isCopy, boolean allSucceeded, boolean noneSucceeded, String destinationPath) {
        Intrinsics.checkParameterIsNotNull(destinationPath, "destinationPath");
        Function3<Boolean, Boolean, String, Unit> pendingCallback = this.activity.getPendingPathCallback();
        if (pendingCallback != null) {
            pendingCallback.invoke(allSucceeded, noneSucceeded, destinationPath);
        }

        this.activity.setPendingPathCallback(null);
    }

    @Override
    public void onEnd() {
        this.activity.setPendingPathCallback(null);
    }
}
