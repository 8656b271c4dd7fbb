package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the settings drawer item; unlike the vault and delete items it makes no b(false) call and
 * ends with a(false).
 */
final class SettingsDrawerItemConfigurer extends Lambda implements Function1 {
  final NavigationDrawerSetup drawer;

  SettingsDrawerItemConfigurer(final NavigationDrawerSetup navigationDrawerSetup) {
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
    $receiver.a(R.drawable.ic_settings);
    // 200 is the highest drawer value shown here, after the sections header's 199.
    $receiver.a(200L);
    $receiver.c(true);
    $receiver.f(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    $receiver.b(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    $receiver.d(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.e(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    $receiver.c(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    $receiver.a(false);
  }
}
