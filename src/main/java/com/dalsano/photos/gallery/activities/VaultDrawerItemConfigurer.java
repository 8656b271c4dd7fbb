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
    configure((co.zsmb.materialdrawerkt.b.a.c_2) item);
    return Unit.INSTANCE;
  }

  public final void configure(final co.zsmb.materialdrawerkt.b.a.c_2 $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    $receiver.a(R.drawable.ic_vault);
    // 103 is the same value MainVaultUnlockCallback passes to setSelectedDrawerItem after a
    // successful unlock.
    $receiver.a(103L);
    $receiver.c(true);
    $receiver.f(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    $receiver.b(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    $receiver.d(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.e(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.c(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    $receiver.b(false);
    $receiver.a(true);
  }
}
