/*
 * When run, opens the hidden-albums screen in MainActivity. Each run builds a new
 * HiddenFoldersFragment and shows it under the tag "frag_hidden", titled from
 * drawer_hidden_albums. Both boolean flags passed to showFragment are false.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.HiddenFoldersFragment;

final class OpenHiddenAlbumsRunnable implements Runnable {
  final MainActivity owner;

  OpenHiddenAlbumsRunnable(MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainActivity activity = this.owner;
    HiddenFoldersFragment fragment = new HiddenFoldersFragment();
    String title = this.owner.getString(R.string.drawer_hidden_albums);
    MainActivity.showFragment(activity, fragment, "frag_hidden", false, false, title);
  }
}
