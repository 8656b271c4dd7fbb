package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.b.a.c_2;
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

    public final void configure(c_2 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.a(R.drawable.ic_hidden_albums);
        // 102L differs from 103L, 104L and 199L in the sibling drawer lambdas.
        $receiver.a(102L);
        $receiver.c(true);
        // Colours are read from config when configure runs; nothing is cached here.
        $receiver.f(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerTextColor());
        $receiver.b(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerIconColor());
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
