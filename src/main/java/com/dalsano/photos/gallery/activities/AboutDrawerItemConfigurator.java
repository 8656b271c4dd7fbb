package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Configures a drawer entry with the info icon, the fixed value 202, and colors taken from
 * preferences.
 */
final class AboutDrawerItemConfigurator extends Lambda implements Function1 {
    final NavigationDrawerSetup drawerSetup;

    AboutDrawerItemConfigurator(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.drawerSetup = navigationDrawerSetup;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((co.zsmb.materialdrawerkt.b.a.c_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(co.zsmb.materialdrawerkt.b.a.c_2 receiver) {
        receiver.a(R.drawable.ic_info);
        receiver.a(202L);
        receiver.c(true);
        // Colors are read from preferences each time this runs, not when the configurator is
        // built.
        receiver.f(AppConfig.getPrefs(this.drawerSetup.activity).getTextPrimaryColor());
        receiver.b(AppConfig.getPrefs(this.drawerSetup.activity).getIconActiveColorValue());
        // The accent color goes to two setters.
        receiver.d(AppConfig.getPrefs(this.drawerSetup.activity).getAccentColor());
        receiver.e(AppConfig.getPrefs(this.drawerSetup.activity).getAccentColor());
        receiver.c(AppConfig.getPrefs(this.drawerSetup.activity).getDrawerSelected());
        receiver.a(false);
    }
}
