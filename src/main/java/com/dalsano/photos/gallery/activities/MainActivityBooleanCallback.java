/*
 * One-argument callback that unboxes a Boolean and calls MainActivity.continueAfterConfirm only
 * when it is true. A false value does nothing.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainActivityBooleanCallback extends Lambda implements Function1 {
    final MainActivity activity;

    MainActivityBooleanCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Boolean, because a null one fails when it is unboxed.
        onConfirmed(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onConfirmed(boolean z) {
        if (z) {
            this.activity.continueAfterConfirm();
        }
    }
}
