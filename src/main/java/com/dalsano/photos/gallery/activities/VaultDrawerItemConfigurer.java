/*
 * Configures the drawer's vault entry with its icon, its identifier and colors from the app
 * config. It runs as a Function1 whose boxed argument is cast to the drawer item type.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VaultDrawerItemConfigurer extends Lambda implements Function1 {
  final NavigationDrawerSetup drawer;

  VaultDrawerItemConfigurer(final NavigationDrawerSetup navigationDrawerSetup) {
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
    item.setIcon(R.drawable.ic_vault);
    // Identifier 103 is the same value that MainVaultUnlockCallback passes to
    // setSelectedDrawerItem after a correct password, which lets that entry be shown as selected.
    item.setIdentifier(103L);
    item.setIconTintingEnabled(true);
    item.setTextColor(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    item.setIconColor(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    item.setSelectedIconColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedTextColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedColor(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    item.setSelectedBackgroundAnimated(false);
    // The entry is selectable like the delete entry, and its selected background is not animated.
    item.setSelectable(true);
  }
}
