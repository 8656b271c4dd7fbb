/*
 * Runs a callback once, on the first global layout pass of a view after this listener is
 * registered.
 */
package com.dalsano.photos.gallery.extensions;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OnceGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final Function0 callback;

    OnceGlobalLayoutListener(View view, Function0 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself before invoking the callback, so a layout that the
        // callback triggers cannot run the callback again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.callback.invoke();
    }
}
