package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawerTitleConfigurer extends Lambda implements Function1 {
    final String title;

    DrawerTitleConfigurer(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object o) {
        configure((co.zsmb.materialdrawerkt.a.b_2) o);
        return Unit.INSTANCE;
    }

    /**
     * Sets the title with an empty second text. The number and flags below are passed through to
     * the drawer builder exactly as written.
     */
    public final void configure(co.zsmb.materialdrawerkt.a.b_2 receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        co.zsmb.materialdrawerkt.b.c.b_2.a(receiver, this.title, "", DefaultDrawerItemConfigurator.INSTANCE);
        receiver.a(148);
        receiver.a(false);
        receiver.b(false);
        receiver.a((long) -1);
    }
}
