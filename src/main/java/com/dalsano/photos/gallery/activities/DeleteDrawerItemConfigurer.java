package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the delete drawer item with the same colour calls as the vault item; colours are read
 * from AppConfig at configure time.
 */
final class DeleteDrawerItemConfigurer extends Lambda implements Function1 {
  final NavigationDrawerSetup drawer;

  DeleteDrawerItemConfigurer(final NavigationDrawerSetup navigationDrawerSetup) {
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
    $receiver.setIcon(R.drawable.ic_delete);
    // 104 differs from the other drawer values shown here: 103, 199 and 200.
    $receiver.setIdentifier(104L);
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
