/*
 * Builder block for the home entry of the navigation drawer, applied to a PrimaryDrawerItemKt
 * receiver. It sets the home icon and id 100 and takes every color from the AppConfig of
 * NavigationDrawerSetup's activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HomeDrawerItemConfigurer extends Lambda implements Function1 {
    final NavigationDrawerSetup drawerHolder;

    HomeDrawerItemConfigurer(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.drawerHolder = navigationDrawerSetup;
    }

    @Override
    public Object invoke(Object o) {
        configure((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) o);
        return Unit.INSTANCE;
    }

    public final void configure(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt item) {
        Intrinsics.checkParameterIsNotNull(item, "$receiver");
        item.setIcon((int) R.drawable.ic_home);
        // MainPairConsumer selects the drawer entry whose id equals MainActivity's current drawer
        // item, so this id ties the entry to that selection.
        item.setIdentifier(100L);
        item.setIconTintingEnabled(true);
        item.setTextColor(AppConfig.getConfig(this.drawerHolder.activity).getTextColor());
        item.setIconColor(AppConfig.getConfig(this.drawerHolder.activity).getIconColor());
        item.setSelectedIconColor(AppConfig.getConfig(this.drawerHolder.activity).getPrimaryColor());
        item.setSelectedTextColor(AppConfig.getConfig(this.drawerHolder.activity).getPrimaryColor());
        item.setSelectedColor(AppConfig.getConfig(this.drawerHolder.activity).getSelectedDefault());
        // The selected background appears without animation, and the entry stays selectable so it
        // can carry the highlight.
        item.setSelectedBackgroundAnimated(false);
        item.setSelectable(true);
    }
}
