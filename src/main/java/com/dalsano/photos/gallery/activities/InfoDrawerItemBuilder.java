/*
 * Configures the drawer entry with the info icon. It sets identifier 202, enables icon tinting and
 * copies the text, icon and selection colours from the preferences on each invocation.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InfoDrawerItemBuilder extends Lambda implements Function1 {
    final DrawerBuilder activity;

    InfoDrawerItemBuilder(DrawerBuilder activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1) {
        this.configureInfoItem((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) o1);
        return Unit.INSTANCE;
    }

    public final void configureInfoItem(co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Each preference colour is fetched separately from AppConfig.getPrefs, so changed
        // settings take effect the next time the lambda runs.
        receiver.setIcon(R.drawable.ic_info);
        receiver.setIdentifier(202L);
        receiver.setIconTintingEnabled(true);
        receiver.setTextColor(AppConfig.getPrefs(this.activity.activity).getTextColor());
        receiver.setIconColor(AppConfig.getPrefs(this.activity.activity).getIconColor());
        receiver.setSelectedIconColor(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.setSelectedTextColor(AppConfig.getPrefs(this.activity.activity).getPrimaryColor());
        receiver.setSelectedColor(AppConfig.getPrefs(this.activity.activity).getSelectedItemColor());
        // Not selectable, so tapping it leaves the current drawer selection as it was.
        receiver.setSelectable(false);
    }
}
