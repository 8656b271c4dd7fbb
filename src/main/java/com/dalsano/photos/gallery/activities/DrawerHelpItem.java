/*
 * Configures the drawer's support entry, which is handed the DrawerBuilder to reach its activity.
 * It gives the entry identifier 201 and a tinted help icon. Its colors are read from AppConfig
 * each time it is built: text and icon colors normally, the accent color when selected, and the
 * background color as the selection color. It marks the entry as not selectable.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the support entry of the navigation drawer.
 */
final class DrawerHelpItem extends Lambda implements Function1 {
    final DrawerBuilder builder;

    DrawerHelpItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.builder = drawerBuilder;
    }

    @Override
    public Object invoke(Object o) {
        this.configure((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) o);
        return Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        item.setIcon(R.drawable.ic_help);
        // Must stay unique among entries: 200 is settings and 100 is the preselected entry.
        item.setIdentifier(201L);
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.builder.activity).getTextColor());
        item.setIconColor(AppConfig.getConfig(this.builder.activity).getIconColor());
        // Selected icon and text both use the accent color, so they follow accent changes made in
        // settings the next time the drawer is built.
        item.setSelectedIconColor(AppConfig.getConfig(this.builder.activity).getAccentColor());
        item.setSelectedTextColor(AppConfig.getConfig(this.builder.activity).getAccentColor());
        item.setSelectedColor(AppConfig.getConfig(this.builder.activity).getBackgroundColor());
        // Not selectable, so tapping it does not move the drawer's highlight away from the current
        // entry.
        item.setSelectable(false);
    }
}
