/*
 * Sets up a primary navigation-drawer entry with a delete icon, the fixed identifier 104 and
 * colors read from AppConfig for the DrawerBuilder's activity. The drawer builder calls invoke
 * with the item. invoke casts the item, passes it to configure and returns Unit to meet the Kotlin
 * Function1 contract.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    DeleteDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    /**
     * A null item makes the Kotlin null check throw. Unselected text and icon use the drawer text
     * and icon colors. Selected text and icon both use the primary color. AppConfig is fetched
     * again for every setter, so the item takes the config values current when configure runs.
     */
    public final void configure(PrimaryDrawerItemKt item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        item.setIcon(R.drawable.ic_delete);
        item.setIdentifier(104L);
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerTextColor());
        item.setIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerIconColor());
        item.setSelectedIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        item.setSelectedTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getPrimaryColor());
        item.setSelectedColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSelectedColor());
        item.setSelectedBackgroundAnimated(false);
        item.setSelectable(true);
    }

    @Override
    public Object invoke(Object obj) {
        configure((PrimaryDrawerItemKt) obj);
        return Unit.INSTANCE;
    }
}
