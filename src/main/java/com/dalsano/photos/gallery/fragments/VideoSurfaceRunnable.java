/*
 * When the video fragment has a player, wraps the texture view's surface texture in a new Surface
 * and sets it as the player's video output.
 */
package com.dalsano.photos.gallery.fragments;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

final class VideoSurfaceRunnable implements Runnable {
   final VideoFragment videoFragment;

   VideoSurfaceRunnable(VideoFragment videoFragment) {
      this.videoFragment = videoFragment;
   }

   public final void run() {
      SimpleExoPlayer player = VideoFragment.getPlayer(this.videoFragment);
      if(player != null) {
         TextureView textureView = VideoFragment.getTextureView(this.videoFragment);
         // With a player present, a missing texture view throws NullPointerException. With no
         // player, nothing is touched.
         if(textureView == null) {
            Intrinsics.throwNpe();
         }

         SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
         // A new Surface is created on every run.
         player.setVideoSurface(new Surface(surfaceTexture));
      }

   }
}
