/*
 * Configures the drawer's settings entry with its icon, identifier 200 and colors from the app
 * config. It is invoked through Function1 with the drawer item as its boxed argument.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsDrawerItemConfigurer extends Lambda implements Function1 {
  final NavigationDrawerSetup drawer;

  SettingsDrawerItemConfigurer(final NavigationDrawerSetup navigationDrawerSetup) {
    super(1);
    this.drawer = navigationDrawerSetup;
  }

  @Override
  public Object invoke(final Object item) {
    configure((co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt) item);
    return Unit.INSTANCE;
  }

  public final void configure(final co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    item.setIcon(R.drawable.ic_settings);
    item.setIdentifier(200L);
    item.setIconTintingEnabled(true);
    // Each color is read from AppConfig on the setup's activity at the time configure runs, so the
    // entry takes whatever colors are current at that moment.
    item.setTextColor(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    item.setIconColor(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    item.setSelectedIconColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedTextColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedColor(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    // Unlike the delete and vault entries, this entry is not selectable, and it leaves the
    // selected background animation setting untouched.
    item.setSelectable(false);
  }
}
