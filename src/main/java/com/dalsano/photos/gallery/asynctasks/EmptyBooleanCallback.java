/*
 * A Kotlin one-argument function that unboxes its Boolean argument, ignores it and returns Unit; a
 * single shared instance is exposed.
 */
package com.dalsano.photos.gallery.asynctasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyBooleanCallback extends Lambda implements Function1 {
    public static final EmptyBooleanCallback instance = new EmptyBooleanCallback();

    EmptyBooleanCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        consume(((Boolean) object).booleanValue());
        return Unit.INSTANCE;
    }

    public final void consume(boolean value) {
    }
}
