/*
 * Configures the drawer entry with the home icon. It sets a fixed identifier and takes its text,
 * icon and selection colours from the app preferences reached through the owning DrawerBuilder.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HomeDrawerItemBuilder extends Lambda implements Function1 {
    final DrawerBuilder activity;

    HomeDrawerItemBuilder(DrawerBuilder activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1) {
        this.configureHomeItem((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) o1);
        return Unit.INSTANCE;
    }

    public final void configureHomeItem(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setIcon(R.drawable.ic_home);
        // Identifier 100 distinguishes this item from the 101 and 202 items built by the sibling
        // builders.
        receiver.setIdentifier(100L);
        receiver.setIconTintingEnabled(true);
        receiver.setTextColor(AppConfig.getPrefs(this.activity.activity).getTextColor());
        receiver.setIconColor(AppConfig.getPrefs(this.activity.activity).getIconColor());
        receiver.setSelectedIconColor(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.setSelectedTextColor(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.setSelectedColor(AppConfig.getPrefs(this.activity.activity).getSelectedItemColor());
        // The selected background is switched off so it does not animate.
        receiver.setSelectedBackgroundAnimated(false);
        // Unlike the create-album and info items, this one is selectable and keeps the selection
        // highlight.
        receiver.setSelectable(true);
    }
}
