/*
 * Runnable that applies one of three fixed system UI visibility flag sets to the window's decor
 * view. One set shows the system bars on Oreo or later, another shows them on older releases, and
 * a third applies when the system UI is to be hidden.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.Window;

import com.dalsano.photos.gallery.helpers.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

final class PhotoVideoSystemUiRunnable implements Runnable {
  final PhotoVideoActivity activity;
  final boolean showSystemUi;

  PhotoVideoSystemUiRunnable(final PhotoVideoActivity activity, final boolean showSystemUi) {
    this.activity = activity;
    this.showSystemUi = showSystemUi;
  }

  @Override
  public final void run() {
    // showSystemUi is fixed at construction, so an instance always applies the same choice.
    // Switching between shown and hidden needs a new runnable.
    if (this.showSystemUi) {
      // The version check matters only for the shown state; the hidden state uses one flag set on
      // every release.
      if (MediaUtils.isOreoOrLater()) {
        final Window window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        final View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        decorView.setSystemUiVisibility(8980);
      } else {
        final Window window2 = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window2, "window");
        final View decorView2 = window2.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView2, "window.decorView");
        decorView2.setSystemUiVisibility(768);
      }
    } else {
      final Window window3 = this.activity.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window3, "window");
      final View decorView3 = window3.getDecorView();
      Intrinsics.checkExpressionValueIsNotNull(decorView3, "window.decorView");
      decorView3.setSystemUiVisibility(7687);
    }
  }
}
