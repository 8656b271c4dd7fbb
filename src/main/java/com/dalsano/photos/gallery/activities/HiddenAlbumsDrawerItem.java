package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the hidden albums drawer entry. VaultDrawerItem and DeleteDrawerItem have the same shape
 * and differ only in icon, number and colour getters.
 */
final class HiddenAlbumsDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    HiddenAlbumsDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    public final void configure(PrimaryDrawerItemKt $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setIcon(R.drawable.ic_hidden_albums);
        // 102L differs from 103L, 104L and 199L in the sibling drawer lambdas.
        $receiver.setIdentifier(102L);
        $receiver.setIconTintingEnabled(true);
        // Colours are read from config when configure runs; nothing is cached here.
        $receiver.setTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerTextColor());
        $receiver.setIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerIconColor());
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
