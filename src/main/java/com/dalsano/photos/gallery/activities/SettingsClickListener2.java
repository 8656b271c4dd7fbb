/*
 * Click handler on the settings screen. It builds a DirectoryListFragment rooted at internal
 * storage, but only after ensureProUnlocked returns true.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.DirectoryListFragment;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.FileUtils;

final class SettingsClickListener2 implements View.OnClickListener {
  final SettingsActivity activity;

  SettingsClickListener2(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // When ensureProUnlocked returns false, the click does nothing more.
    if (AppConfig.getConfig(this.activity).ensureProUnlocked() != false) {
      // The new object is not stored. Its constructor is given the activity, the root path, a true
      // flag and a SettingsItemSelectedCallback that wraps this listener.
      new DirectoryListFragment(this.activity, FileUtils.getInternalStoragePath(this.activity), true, new SettingsItemSelectedCallback(this));
    }

  }
}
