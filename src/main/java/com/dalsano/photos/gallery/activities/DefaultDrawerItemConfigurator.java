package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so one shared INSTANCE serves every caller.
 */
final class DefaultDrawerItemConfigurator extends Lambda implements Function1 {
    public static final DefaultDrawerItemConfigurator INSTANCE = new DefaultDrawerItemConfigurator();

    DefaultDrawerItemConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((co.zsmb.materialdrawerkt.b.c.a_2) obj);
        return Unit.INSTANCE;
    }

    /**
     * Applies the same fixed values, 1 and -1, to the receiver on every call.
     */
    public final void invoke(co.zsmb.materialdrawerkt.b.c.a_2 receiver) {
        receiver.a(1L);
        receiver.d(-1L);
        receiver.c(-1L);
        receiver.b(-1L);
    }
}
