/*
 * Sets up the vault entry of the navigation drawer with its icon, the identifier 103 and AppConfig
 * colors. invoke casts the item and delegates to configure.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VaultDrawerItem extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    VaultDrawerItem(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    /**
     * Unlike the delete and hidden-albums entries, this one uses the drawer's secondary text and
     * icon colors when unselected. When selected, it uses the same primary color as those entries.
     * A null item makes the Kotlin check throw.
     */
    public final void configure(PrimaryDrawerItemKt item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        item.setIcon(R.drawable.ic_vault);
        item.setIdentifier(103L);
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryTextColor());
        item.setIconColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryIconColor());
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
