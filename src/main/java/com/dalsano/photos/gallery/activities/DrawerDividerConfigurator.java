/*
 * Configures a profile drawer item passed in as its receiver: it sets the identifier to 1 and sets
 * the text, selected-text and selected colors to -1.
 */
package com.dalsano.photos.gallery.activities;

final class DrawerDividerConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The lambda captures no state, so one shared INSTANCE serves every call.
     */
    public static final DrawerDividerConfigurator INSTANCE = new DrawerDividerConfigurator();

    DrawerDividerConfigurator() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object divider) {
        configure((co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKt) divider);
        return kotlin.Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKt divider) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(divider, "$receiver");
        divider.setIdentifier(1L);
        long unset = -1;
        divider.setTextColor(unset);
        divider.setSelectedTextColor(unset);
        divider.setSelectedColor(unset);
    }
}
