/*
 * One-argument wrapper that requires a non-null String and forwards it to the wrapped callback,
 * discarding that callback's return value. A null argument throws before the inner callback runs.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringCallbackDelegate extends Lambda implements Function1 {
    final Function1 callback;

    StringCallbackDelegate(Function1 function) {
        super(1);
        this.callback = function;
    }

    @Override
    public Object invoke(Object o) {
        forwardString((String) o);
        return Unit.INSTANCE;
    }

    public final void forwardString(String str) {
        Intrinsics.checkParameterIsNotNull(str, "it");
        this.callback.invoke(str);
    }
}
