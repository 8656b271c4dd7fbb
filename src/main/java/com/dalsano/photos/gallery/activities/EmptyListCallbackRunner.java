/*
 * Runnable that reports an empty result to an optional two-argument callback by invoking it with
 * false and a new empty ArrayList; with a null callback, run does nothing.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EmptyListCallbackRunner implements Runnable {
    final Function2 callback;

    EmptyListCallbackRunner(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Function2 callback = this.callback;
        if (callback != null) {
            Unit result = (Unit) callback.invoke(Boolean.FALSE, new ArrayList());
        }
    }
}
