/*
 * Drops clicks that arrive within intervalMillis of the last forwarded click. The timestamp lives
 * in a LongRef supplied by the caller, so listeners built with the same Ref throttle together.
 */
package com.dalsano.photos.gallery.extensions;

import android.view.View;

import kotlin.jvm.internal.Ref;

final class ThrottledClickListener implements View.OnClickListener {
    final Ref.LongRef lastClickTime;
    final long intervalMillis;
    final View.OnClickListener listener;

    ThrottledClickListener(Ref.LongRef lastClickTime, long intervalMillis, View.OnClickListener listener) {
        this.lastClickTime = lastClickTime;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that arrive within the interval after the last handled one
        if(System.currentTimeMillis() > this.lastClickTime.element + this.intervalMillis) {
            this.listener.onClick(view);
            // The timestamp is set after the delegate runs. With an interval of 500 and a stamp of
            // 1000, a click at 1500 is dropped and one at 1501 passes.
            this.lastClickTime.element = System.currentTimeMillis();
        }
    }
}
