/*
 * Shared one-argument callback that ignores its Boolean. INSTANCE is its single instance, and
 * invoke unboxes the argument, so a null argument throws.
 */
package com.dalsano.photos.gallery.asynctasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    public final void onToggle(boolean z) {
    }

    @Override
    public Unit invoke(Boolean obj) {
        onToggle(obj.booleanValue());
        return Unit.INSTANCE;
    }
}
