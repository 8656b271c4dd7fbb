/*
 * Click listener that opens the system Settings screen through the standard
 * android.settings.SETTINGS intent action, started from the tab's context.
 */
package com.dalsano.photos.gallery.views;

import android.content.Intent;
import android.view.View;

final class FingerprintSettingsClickListener
  implements View.OnClickListener
{
  final FingerprintTab tab;

  FingerprintSettingsClickListener(FingerprintTab tab)
  {
    this.tab = tab;
  }
  
  public final void onClick(View view) { this.tab.getContext().startActivity(new Intent("android.settings.SETTINGS")); }
}
