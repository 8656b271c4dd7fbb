/*
 * Configures the drawer's settings entry in the same way as the support entry, but with identifier
 * 200 and a settings icon. Text and icon colors, the selected accent and the selection background
 * are read from AppConfig whenever the entry is built. The entry is not selectable.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the settings entry of the navigation drawer.
 */
final class DrawerSettingsItem extends Lambda implements Function1 {
    final DrawerBuilder builder;

    DrawerSettingsItem(DrawerBuilder drawerBuilder) {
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
        item.setIcon(R.drawable.ic_settings);
        // Must not clash with support (201) or the preselected 100, because the drawer uses stable
        // ids.
        item.setIdentifier(200L);
        // Tinting must be on for the icon colors set below to apply to the icon.
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.builder.activity).getTextColor());
        item.setIconColor(AppConfig.getConfig(this.builder.activity).getIconColor());
        item.setSelectedIconColor(AppConfig.getConfig(this.builder.activity).getAccentColor());
        item.setSelectedTextColor(AppConfig.getConfig(this.builder.activity).getAccentColor());
        item.setSelectedColor(AppConfig.getConfig(this.builder.activity).getBackgroundColor());
        // Keeps the highlight on the current entry when settings is tapped.
        item.setSelectable(false);
    }
}
