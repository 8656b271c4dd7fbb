/*
 * Handles the vault unlock result. False calls the main activity's onBackPressed, and true hides
 * the vault overlay view.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VaultBackCallback extends Lambda implements Function1 {
   final VaultFragment fragment;

   VaultBackCallback(VaultFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object unlocked) {
      this.onVaultOverlayChanged(((Boolean)unlocked).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onVaultOverlayChanged(boolean unlocked) {
      // A false result never touches the overlay, so it stays as it was while the back press is
      // handled.
      if (!(unlocked)) {
         VaultFragment.getMainActivity(this.fragment).onBackPressed();
      } else {
         View overlay = this.fragment.getRootView().findViewById(ViewIds.vault_overlay);
         ViewKt.beGone(overlay);
      }

   }
}
