/*
 * Zero-argument callback that does nothing and returns Unit, exposed as one shared static instance
 * since it holds no state.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback instance = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    @Override
    public Object invoke() { this.doNothing(); return Unit.INSTANCE; }

    public final void doNothing() { }
}
