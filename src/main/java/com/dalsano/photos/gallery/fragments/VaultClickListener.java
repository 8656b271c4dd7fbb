/*
 * Ignores which view was clicked and opens the vault fragment's filter dialog through
 * VaultFragment.openFilterDialogFor.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class VaultClickListener implements View.OnClickListener {
   final VaultFragment fragment;

   VaultClickListener(VaultFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VaultFragment.openFilterDialogFor(this.fragment);
   }
}
