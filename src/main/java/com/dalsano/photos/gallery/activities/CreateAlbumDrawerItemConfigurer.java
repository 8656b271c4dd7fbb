package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateAlbumDrawerItemConfigurer extends Lambda implements Function1 {
    final NavigationDrawerSetup drawerHolder;

    CreateAlbumDrawerItemConfigurer(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.drawerHolder = navigationDrawerSetup;
    }

    @Override
    public Object invoke(Object o) {
        configure((co.zsmb.materialdrawerkt.b.a.c_2) o);
        return Unit.INSTANCE;
    }

    /**
     * Identifier 101 is the value the drawer click listener hands to
     * MainActivity.selectDrawerItem, so it must stay distinct from 100 and 102.
     */
    public final void configure(co.zsmb.materialdrawerkt.b.a.c_2 item) {
        Intrinsics.checkParameterIsNotNull(item, "$receiver");
        item.a((int) R.drawable.ic_create_album);
        item.a(101L);
        item.c(true);
        item.a(false);
        // Colors come from AppConfig when the item is built, so a theme change only shows after
        // the drawer is rebuilt.
        item.f(AppConfig.getConfig(this.drawerHolder.activity).getTextColor());
        item.b(AppConfig.getConfig(this.drawerHolder.activity).getBackgroundColor());
        item.d(AppConfig.getConfig(this.drawerHolder.activity).getPrimaryColor());
        item.e(AppConfig.getConfig(this.drawerHolder.activity).getPrimaryColor());
        item.c(AppConfig.getConfig(this.drawerHolder.activity).getSelectedDefault());
    }
}
