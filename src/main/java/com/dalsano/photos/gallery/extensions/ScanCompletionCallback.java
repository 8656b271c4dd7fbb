/*
 * Receives the forceScan result of a scan for one FileDirItem and chooses how to finish. When
 * async is set, a new thread runs ScanPathTask, which updates the media database and then reports
 * through RunOnUiCallback. Otherwise onComplete is called directly, with no database update.
 * onComplete is optional in both paths.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;
import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScanCompletionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final Activity activity;
    final boolean async;
    final FileDirItem item;
    final Function1<Boolean, Unit> onComplete;

    ScanCompletionCallback(Activity activity, boolean async, FileDirItem item, Function1<Boolean, Unit> onComplete) {
        super(1);
        this.activity = activity;
        this.async = async;
        this.item = item;
        this.onComplete = onComplete;
    }

    @Override
    public Unit invoke(Boolean forceScan) {
        handleResult(forceScan.booleanValue());
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean forceScan) {
        if (async) {
            // Update the media database off the UI thread, then report back on it
            new Thread(new ScanPathTask(this, forceScan)).start();
        } else {
            // Without async there is no database work, and a null onComplete means nothing is
            // reported.
            if (onComplete != null) {
                onComplete.invoke(forceScan);
            }
        }
    }
}
