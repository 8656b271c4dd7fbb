package com.dalsano.photos.gallery.activities;

/**
 * Holds no state, so the single INSTANCE is reused for every divider.
 */
final class DrawerDividerConfigurator extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    public static final DrawerDividerConfigurator INSTANCE = new DrawerDividerConfigurator();

    DrawerDividerConfigurator() {
        super(1);
    }

    @Override // kotlin.e.a.b_2
    public Object a(Object divider) {
        configure((co.zsmb.materialdrawerkt.b.c.a_2) divider);
        return kotlin.p.a;
    }

    public final void configure(co.zsmb.materialdrawerkt.b.c.a_2 divider) {
        kotlin.e.b.j.b(divider, "$receiver");
        divider.a(1L);
        long unset = -1;
        divider.d(unset);
        divider.c(unset);
        divider.b(unset);
    }
}
