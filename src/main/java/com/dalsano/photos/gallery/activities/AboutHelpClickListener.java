/*
 * Click handler that forwards every tap on its view to the owning about screen's openHelp method.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class AboutHelpClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutHelpClickListener(final AboutActivity aboutActivity) {
    this.activity = aboutActivity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.openHelp();
  }
}
