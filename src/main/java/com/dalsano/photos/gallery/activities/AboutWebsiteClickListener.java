/*
 * Click handler that opens one fixed website address through DialogHelper.openUrl on every tap,
 * using the about screen as the context.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutWebsiteClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutWebsiteClickListener(final AboutActivity aboutActivity) {
    this.activity = aboutActivity;
  }

  @Override
  public final void onClick(final View view) {
    DialogHelper.openUrl(this.activity, "https://www.app-site.example/");
  }
}
