/*
 * Adapts a one-argument Kotlin function taking a Boolean. invoke unboxes the argument, which fails
 * on null, and onResult boxes it again and forwards it to the wrapped callback, always returning
 * Unit.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DelegatingBooleanCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final Function1 callback;

    DelegatingBooleanCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Boolean bool) {
        onResult(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onResult(boolean z) {
        this.callback.invoke(Boolean.valueOf(z));
    }
}
