/*
 * Releases the video fragment's player if one exists and then clears the fragment's reference to
 * it, so a later run finds null and releases nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.google.android.exoplayer2.SimpleExoPlayer;

final class PlayerReleaseRunnable implements Runnable {
   final VideoFragment videoFragment;

   PlayerReleaseRunnable(VideoFragment videoFragment) {
      this.videoFragment = videoFragment;
   }

   public final void run() {
      SimpleExoPlayer player = VideoFragment.getPlayer(this.videoFragment);
      if(player != null) {
         player.release();
      }

      VideoFragment.setPlayer(this.videoFragment, null);
   }
}
