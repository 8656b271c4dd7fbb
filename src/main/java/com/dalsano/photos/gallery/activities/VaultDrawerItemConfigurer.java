package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the vault drawer item; colours are read from AppConfig when configure runs, and nothing
 * here updates them afterwards.
 */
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

  public final void configure(final co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    $receiver.setIcon(R.drawable.ic_vault);
    // 103 is the same value MainVaultUnlockCallback passes to setSelectedDrawerItem after a
    // successful unlock.
    $receiver.setIdentifier(103L);
    $receiver.setIconTintingEnabled(true);
    $receiver.setTextColor(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    $receiver.setIconColor(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    $receiver.setSelectedIconColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.setSelectedTextColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.setSelectedColor(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    $receiver.setSelectedBackgroundAnimated(false);
    $receiver.setSelectable(true);
  }
}
