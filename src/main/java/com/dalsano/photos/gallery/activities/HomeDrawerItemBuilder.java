package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the home drawer item, with colors read from prefs on every build.
 */
final class HomeDrawerItemBuilder extends Lambda implements Function1 {
    final DrawerBuilder activity;

    HomeDrawerItemBuilder(DrawerBuilder activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1) {
        this.configureHomeItem((co.zsmb.materialdrawerkt.b.a.c_2) o1);
        return Unit.INSTANCE;
    }

    public final void configureHomeItem(co.zsmb.materialdrawerkt.b.a.c_2 receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.a(R.drawable.ic_home);
        // Keep 100L a long literal, because an int would pick the drawable overload.
        receiver.a(100L);
        receiver.c(true);
        receiver.f(AppConfig.getPrefs(this.activity.activity).getTextColor());
        receiver.b(AppConfig.getPrefs(this.activity.activity).getIconColor());
        receiver.d(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.e(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.c(AppConfig.getPrefs(this.activity.activity).getSelectedItemColor());
        // These calls differ from the info and create-album items, which pass false to a and do
        // not call b.
        receiver.b(false);
        receiver.a(true);
    }
}
