/*
 * Runnable that opens a DialogHelper dialog for the current medium's path. It passes the path
 * twice, then the fragment's sorting flags, false and a no-op callback.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.fragment.app.FragmentActivity;

import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.activities.BaseActivity;

final class PathOpenRunnable implements Runnable {
  final PhotoFragment fragment;

  PathOpenRunnable(PhotoFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void run() {
    String path = fragment.getMedium().getPath();
    FragmentActivity hostActivity = fragment.getActivity();
    // Only a BaseActivity host can show the dialog; a detached fragment or any other activity type
    // leads to no action.
    BaseActivity activity = hostActivity instanceof BaseActivity ? (BaseActivity) hostActivity : null;
    if (activity != null)
      DialogHelper.showDialog(activity,path,path,fragment.getSortingFlags(),false,NoopAction.INSTANCE);
  }
}
