/*
 * Runnable that shows a VaultFragment in the main activity under the tag frag_vault, with the
 * localized vault string as the title.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.VaultFragment;

import kotlin.jvm.internal.Intrinsics;

final class VaultFragmentOpener implements Runnable {
  final PasswordCheckCallback2 owner;

  VaultFragmentOpener(final PasswordCheckCallback2 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    final MainActivity activity = this.owner.activity;
    // Each run builds a fresh fragment instance rather than reusing an earlier one.
    final VaultFragment vaultFragment = new VaultFragment();
    final String string = this.owner.activity.getString(R.string.drawer_vault);
    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.drawer_vault)");
    MainActivity.showFragment(activity, vaultFragment, "frag_vault", false, false, string);
  }
}
