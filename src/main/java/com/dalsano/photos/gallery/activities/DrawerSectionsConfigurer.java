/*
 * Configures the drawer's section header with a localized title, a fixed identifier and the
 * section text color from the app config. It runs as a Function1 on the item that the drawer
 * builder passes in.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawerSectionsConfigurer extends Lambda implements Function1 {
  final NavigationDrawerSetup drawer;

  DrawerSectionsConfigurer(final NavigationDrawerSetup navigationDrawerSetup) {
    super(1);
    this.drawer = navigationDrawerSetup;
  }

  @Override
  public Object invoke(final Object item) {
    configureSectionHeader((co.zsmb.materialdrawerkt.draweritems.SectionDrawerItemKt) item);
    return Unit.INSTANCE;
  }

  public final void configureSectionHeader(final co.zsmb.materialdrawerkt.draweritems.SectionDrawerItemKt header) {
    Intrinsics.checkParameterIsNotNull(header, "header");
    final String string = this.drawer.activity.getString(R.string.drawer_sections);
    // A null string fails here with IllegalStateException rather than later inside setName.
    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.drawer_sections)");
    header.setName(string);
    // Identifier 199 stays apart from the entry ids 103, 104 and 200 used by the sibling
    // configurers.
    header.setIdentifier(199L);
    header.setTextColor(AppConfig.getConfig(this.drawer.activity).getDrawerSectionColor());
  }
}
