/*
 * Configures the drawer's delete entry: its icon, its identifier and its colors, which are read
 * from the app config through the drawer setup's activity. It runs as a Function1 whose boxed
 * argument is cast to the drawer item type.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

  public final void configure(final co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    item.setIcon(R.drawable.ic_delete);
    // Identifier 104 differs from the vault (103), section header (199) and settings (200) entries
    // set by the sibling configurers.
    item.setIdentifier(104L);
    item.setIconTintingEnabled(true);
    item.setTextColor(AppConfig.getConfig(this.drawer.activity).getDrawerTextColor());
    item.setIconColor(AppConfig.getConfig(this.drawer.activity).getDrawerIconColor());
    // The selected icon and the selected text both take the primary color, so a selected entry is
    // highlighted in that one color.
    item.setSelectedIconColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedTextColor(AppConfig.getConfig(this.drawer.activity).getPrimaryColor());
    item.setSelectedColor(AppConfig.getConfig(this.drawer.activity).getDrawerSelectedColor());
    item.setSelectedBackgroundAnimated(false);
    // Unlike the settings entry, this entry is selectable, so tapping it can leave it marked as
    // the current selection.
    item.setSelectable(true);
  }
}
