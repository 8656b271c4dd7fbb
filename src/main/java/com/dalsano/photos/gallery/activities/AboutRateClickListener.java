/*
 * Click handler that opens an app-store page for rating. When the config reports the pro version,
 * it opens a fixed pro package id; otherwise it opens the page for the running package.
 */
package com.dalsano.photos.gallery.activities;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutRateClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutRateClickListener(AboutActivity aboutActivity) {
    this.activity = aboutActivity;
  }

  @Override
  public final void onClick(final View view) {
    try {
      if (AppConfig.getConfig(this.activity).isProVersion()) {
        DialogHelper.openUrl(this.activity, "market://details?id=com.dalsano.photos.gallery.pro");
      } else {
        DialogHelper.openUrl(this.activity, "market://details?id=" + this.activity.getPackageName());
      }
    } catch (final ActivityNotFoundException e) {
      // If no activity can handle the store link, the exception is reported and the same page is
      // opened through the address built by playStoreUrlOf instead.
      Crashlytics.logException(e);
      final AboutActivity aboutActivity = this.activity;
      DialogHelper.openUrl(aboutActivity, AboutActivity.playStoreUrlOf(aboutActivity));
    }
  }
}
