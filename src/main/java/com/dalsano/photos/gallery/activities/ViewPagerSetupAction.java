/*
 * Function0 that, when invoked from any thread, hands a ViewPagerPostRunnable to the activity's UI
 * thread to reload the current media.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewPagerSetupAction extends Lambda implements Function0 {

    ViewPagerSetupAction(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Package-visible so ViewPagerPostRunnable can reach the activity.
     */
    final ViewPagerActivity activity;

    @Override
    public Object invoke() {
        postToUiThread();
        return Unit.INSTANCE;
    }

    public final void postToUiThread() {
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // queues it.
        activity.runOnUiThread(new ViewPagerPostRunnable(this));
    }
}
