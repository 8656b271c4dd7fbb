package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

/**
 * Runs five minutes after the vault was left while hidden media was shown for the time being: the
 * hidden media is hidden again and the vault reloads.
 */
final class TempHiddenTimeoutRunnable implements Runnable {
   final VaultFragment fragment;

   TempHiddenTimeoutRunnable(VaultFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ConfigProvider.getConfig(this.fragment).setTemporarilyShowHidden(false);
      VaultFragment.triggerLoad(this.fragment);
   }
}
