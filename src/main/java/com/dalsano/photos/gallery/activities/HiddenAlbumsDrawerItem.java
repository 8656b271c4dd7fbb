/*
 * Sets up the hidden-albums entry of the navigation drawer with its icon, the identifier 102 and
 * AppConfig colors for the DrawerBuilder's activity. invoke casts the item it receives and
 * delegates to configure.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HiddenAlbumsDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    HiddenAlbumsDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    /**
     * Uses the same color scheme as the delete entry. Normal text and icon take the drawer colors,
     * and selected text and icon take the primary color. The selected background does not animate.
     * A null item makes the Kotlin null check throw.
     */
    public final void configure(PrimaryDrawerItemKt item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        item.setIcon(R.drawable.ic_hidden_albums);
        item.setIdentifier(102L);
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
