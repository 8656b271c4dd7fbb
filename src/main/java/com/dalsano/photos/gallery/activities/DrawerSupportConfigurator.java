/*
 * Configures the support entry of the drawer built by NavigationDrawerSetup. The entry is a
 * primary item with the help icon, identifier 201 and icon tinting, is not selectable, and takes
 * each of its colors from the app config of the builder's activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class DrawerSupportConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The parent setup lambda. Only its activity is read here, to look up the config for each
     * color.
     */
    final NavigationDrawerSetup builder;

    DrawerSupportConfigurator(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.builder = navigationDrawerSetup;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object item) {
        configure((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) item);
        return kotlin.Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt item) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "$receiver");
        item.setIcon(R.drawable.ic_help);
        item.setIdentifier(201L);
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.builder.activity).getTextColor());
        item.setIconColor(AppConfig.getConfig(this.builder.activity).getIconColor());
        item.setSelectedIconColor(AppConfig.getConfig(this.builder.activity).getPrimaryColor());
        item.setSelectedTextColor(AppConfig.getConfig(this.builder.activity).getPrimaryColor());
        item.setSelectedColor(AppConfig.getConfig(this.builder.activity).getBackgroundColor());
        // With selectable false, tapping the entry does not make it the drawer's selected item,
        // even though selected colors are set above.
        item.setSelectable(false);
    }
}
