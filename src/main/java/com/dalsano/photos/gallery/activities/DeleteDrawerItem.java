package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.b.a.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Delete drawer entry. It matches HiddenAlbumsDrawerItem apart from icon and number, so changes to
 * one usually apply to both.
 */
final class DeleteDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    DeleteDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    public final void configure(c_2 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.a(R.drawable.ic_delete);
        // 104L differs from 102L, 103L and 199L in the sibling drawer lambdas.
        $receiver.a(104L);
        $receiver.c(true);
        // Colours come from config at the moment configure runs.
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
