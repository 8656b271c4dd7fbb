/*
 * A shared zero-argument Kotlin lambda that does nothing and returns Unit, for places that need a
 * callback but no action.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction2 extends Lambda implements Function0 {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    NoOpAction2() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

}
