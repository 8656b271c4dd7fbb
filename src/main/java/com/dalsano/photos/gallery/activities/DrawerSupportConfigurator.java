package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

/**
 * Sets up the support drawer entry with the help icon. Its colours are read from the config each
 * time the entry is built.
 */
final class DrawerSupportConfigurator extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    final NavigationDrawerSetup builder;

    DrawerSupportConfigurator(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.builder = navigationDrawerSetup;
    }

    @Override // kotlin.e.a.b_2
    public Object a(Object item) {
        configure((co.zsmb.materialdrawerkt.b.a.c_2) item);
        return kotlin.p.a;
    }

    public final void configure(co.zsmb.materialdrawerkt.b.a.c_2 item) {
        kotlin.e.b.j.b(item, "$receiver");
        item.a(R.drawable.ic_help);
        item.a(201L);
        item.c(true);
        // Text, icon, selected and background colours all follow the current theme settings.
        // Primary colour is used for both selected values.
        item.f(AppConfig.getConfig(this.builder.activity).getTextColor());
        item.b(AppConfig.getConfig(this.builder.activity).getIconColor());
        item.d(AppConfig.getConfig(this.builder.activity).getPrimaryColor());
        item.e(AppConfig.getConfig(this.builder.activity).getPrimaryColor());
        item.c(AppConfig.getConfig(this.builder.activity).getBackgroundColor());
        item.a(false);
    }
}
