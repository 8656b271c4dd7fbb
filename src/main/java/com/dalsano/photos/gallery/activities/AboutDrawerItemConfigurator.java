/*
 * Configures a primary drawer item passed in as receiver. It sets an info icon, the fixed
 * identifier 202 and icon tinting. Its text, icon and selection colors come from the preferences
 * of the activity held by the NavigationDrawerSetup. The item is marked not selectable.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AboutDrawerItemConfigurator extends Lambda implements Function1 {
    final NavigationDrawerSetup drawerSetup;

    AboutDrawerItemConfigurator(NavigationDrawerSetup navigationDrawerSetup) {
        super(1);
        this.drawerSetup = navigationDrawerSetup;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt receiver) {
        receiver.setIcon(R.drawable.ic_info);
        receiver.setIdentifier(202L);
        receiver.setIconTintingEnabled(true);
        // Preferences are read again for each color at invocation time, so the item reflects the
        // settings current when it is configured.
        receiver.setTextColor(AppConfig.getPrefs(this.drawerSetup.activity).getTextPrimaryColor());
        receiver.setIconColor(AppConfig.getPrefs(this.drawerSetup.activity).getIconActiveColorValue());
        receiver.setSelectedIconColor(AppConfig.getPrefs(this.drawerSetup.activity).getAccentColor());
        receiver.setSelectedTextColor(AppConfig.getPrefs(this.drawerSetup.activity).getAccentColor());
        receiver.setSelectedColor(AppConfig.getPrefs(this.drawerSetup.activity).getDrawerSelected());
        receiver.setSelectable(false);
    }
}
