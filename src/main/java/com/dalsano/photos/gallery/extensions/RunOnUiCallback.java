/*
 * Posted back to the UI thread by ScanPathTask after the database update. It passes that task's
 * forceScan flag to the owning ScanCompletionCallback's onComplete, skipping the call when
 * onComplete is null.
 */
package com.dalsano.photos.gallery.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RunOnUiCallback implements Runnable {
    final ScanPathTask scanPathTask;

    RunOnUiCallback(ScanPathTask scanPathTask) {
        this.scanPathTask = scanPathTask;
    }

    @Override
    public final void run() {
        Function1<Boolean, Unit> onComplete = scanPathTask.owner.onComplete;
        if (onComplete != null) {
            onComplete.invoke(scanPathTask.forceScan);
        }
    }
}
