/*
 * Wraps a one-argument function so it can be called with a boxed Boolean. invoke unboxes the
 * argument and forward re-boxes it for the wrapped callback; a null argument fails while unboxing.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanCallbackAdapter extends Lambda implements Function1 {
    final Function1 callback;

    BooleanCallbackAdapter(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        forward(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void forward(boolean value) {
        this.callback.invoke(Boolean.valueOf(value));
    }
}
