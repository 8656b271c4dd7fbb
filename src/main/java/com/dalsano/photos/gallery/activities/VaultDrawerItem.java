package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt;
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

    public final void configure(PrimaryDrawerItemKt $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setIcon(R.drawable.ic_vault);
        // 103L differs from 102L, 104L and 199L in the sibling drawer lambdas.
        $receiver.setIdentifier(103L);
        $receiver.setIconTintingEnabled(true);
        // Secondary colours are used here, while HiddenAlbumsDrawerItem and DeleteDrawerItem use
        // the primary drawer colours.
        $receiver.setTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryTextColor());
        $receiver.setIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryIconColor());
        $receiver.setSelectedIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        $receiver.setSelectedTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        $receiver.setSelectedColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSelectedColor());
        $receiver.setSelectedBackgroundAnimated(false);
        $receiver.setSelectable(true);
    }

    @Override
    public Object invoke(Object obj) {
        configure((PrimaryDrawerItemKt) obj);
        return Unit.INSTANCE;
    }
}
