/*
 * Glide target that, once the bitmap has loaded, sets it as the device wallpaper through the
 * fragment's main activity, reports RESULT_OK and then closes that activity.
 */
package com.dalsano.photos.gallery.fragments;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

public final class WallpaperTarget extends SimpleTarget<Bitmap> {

  final AllPhotosFragment fragment;

  WallpaperTarget(AllPhotosFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
    try {
      WallpaperManager.getInstance(AllPhotosFragment.getMainActivity(fragment)).setBitmap(resource);
      AllPhotosFragment.getMainActivity(fragment).setResult(Activity.RESULT_OK);
    } catch (IOException e) {
      Crashlytics.logException(e);
    }
    AllPhotosFragment.getMainActivity(fragment).finish();
  }
}
