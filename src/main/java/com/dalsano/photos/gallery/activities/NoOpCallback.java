/*
 * Shared zero-argument callback that does nothing; INSTANCE serves wherever a Function0 is
 * required but no action is wanted.
 */
package com.dalsano.photos.gallery.activities;

final class NoOpCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpCallback INSTANCE;

    NoOpCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return kotlin.Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
