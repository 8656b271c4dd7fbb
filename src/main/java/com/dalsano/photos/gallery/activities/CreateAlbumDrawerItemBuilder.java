package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the create-album drawer item, with colors read from prefs on every build.
 */
final class CreateAlbumDrawerItemBuilder extends Lambda implements Function1 {
    final DrawerBuilder activity;

    CreateAlbumDrawerItemBuilder(DrawerBuilder activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1) {
        this.configureAlbumItem((co.zsmb.materialdrawerkt.b.a.c_2) o1);
        return Unit.INSTANCE;
    }

    public final void configureAlbumItem(co.zsmb.materialdrawerkt.b.a.c_2 receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.a(R.drawable.ic_create_album);
        // Keep 101L a long literal, because an int would pick the drawable overload.
        receiver.a(101L);
        receiver.c(true);
        receiver.a(false);
        receiver.f(AppConfig.getPrefs(this.activity.activity).getTextColor());
        receiver.b(AppConfig.getPrefs(this.activity.activity).getIconColor());
        receiver.d(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        // The primary color goes to both d and e.
        receiver.e(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.c(AppConfig.getPrefs(this.activity.activity).getSelectedItemColor());
    }
}
