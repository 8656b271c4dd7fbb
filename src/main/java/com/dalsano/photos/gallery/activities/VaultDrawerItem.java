package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.b.a.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Vault drawer entry. Unlike the hidden-albums and delete entries, it uses the secondary text and
 * icon colours.
 */
final class VaultDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    VaultDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    public final void configure(c_2 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.a(R.drawable.ic_vault);
        // 103L differs from 102L, 104L and 199L in the sibling drawer lambdas.
        $receiver.a(103L);
        $receiver.c(true);
        // Secondary colours are used here, while HiddenAlbumsDrawerItem and DeleteDrawerItem use
        // the primary drawer colours.
        $receiver.f(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryTextColor());
        $receiver.b(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryIconColor());
        $receiver.d(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        $receiver.e(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        $receiver.c(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSelectedColor());
        $receiver.b(false);
        $receiver.a(true);
    }

    @Override
    public Object invoke(Object obj) {
        configure((c_2) obj);
        return Unit.INSTANCE;
    }
}
