/*
 * Adapts a three-argument callback (string, integer, boolean) to a one-argument boolean callback.
 * invoke unboxes the arguments, and onCallback passes on only the boolean.
 */
package com.dalsano.photos.gallery.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class BooleanForwardFunction extends Lambda<Unit> implements Function3<String, Integer, Boolean, Unit> {
    final Function1<Boolean, Unit> callback;

    BooleanForwardFunction(Function1<Boolean, Unit> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Unit invoke(String hash, Integer uiRequestCode, Boolean requiresApi) {
        // The Integer and Boolean arguments are unboxed here, so a null for either throws
        // NullPointerException before the wrapped callback is reached.
        onCallback(hash, uiRequestCode.intValue(), requiresApi.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onCallback(String hash, int uiRequestCode, boolean requiresApi) {
        callback.invoke(requiresApi);
    }
}
