/*
 * Wraps a Kotlin no-argument function: invoking this object calls the wrapped callback and returns
 * Unit, whatever the callback itself returned.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DelegatingAction extends Lambda<Unit> implements Function0<Unit> {
    final Function0 callback;

    DelegatingAction(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        invokeDelegate();
        return Unit.INSTANCE;
    }

    public final void invokeDelegate() {
        this.callback.invoke();
    }
}
