/*
 * Configures a profile drawer item and is shared through the INSTANCE singleton. When invoked it
 * sets identifier 1 and passes -1 for the text, selected text and selected background colors. It
 * has no fields, so the one instance can configure any number of items.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultDrawerItemConfigurator extends Lambda implements Function1 {
    public static final DefaultDrawerItemConfigurator INSTANCE = new DefaultDrawerItemConfigurator();

    DefaultDrawerItemConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKt) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(co.zsmb.materialdrawerkt.draweritems.profile.ProfileDrawerItemKt receiver) {
        receiver.setIdentifier(1L);
        receiver.setTextColor(-1L);
        receiver.setSelectedTextColor(-1L);
        receiver.setSelectedColor(-1L);
    }
}
