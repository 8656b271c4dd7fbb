/*
 * Zero-argument lambda handed to runAfterCheck. Whatever thread invokes it, it posts a
 * ViewPagerFinishRunnable to the activity's UI thread, so the vault closes there.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewPagerUiLambda extends Lambda implements Function0 {
    final ViewPagerBoolCallback parent;

    ViewPagerUiLambda(ViewPagerBoolCallback parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        this.postToUiThread();
        return Unit.INSTANCE;
    }

    public final void postToUiThread() {
        this.parent.activity.runOnUiThread(new ViewPagerFinishRunnable(this));
    }
}
