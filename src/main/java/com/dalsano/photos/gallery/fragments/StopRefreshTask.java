/*
 * Clears the refresh-needed flag, setting it to false in the config reached through the given
 * vault fragment each time it runs.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class StopRefreshTask implements Runnable {
   final VaultFragment fragment;

   StopRefreshTask(VaultFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ConfigProvider.getConfig(this.fragment).setRefreshNeeded(false);
   }
}
