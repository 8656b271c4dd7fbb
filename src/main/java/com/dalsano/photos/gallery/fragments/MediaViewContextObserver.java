/*
 * Forwards gestures on a video holder to the video fragment after the base handling runs. A tap
 * refreshes the player, back steps back and then refreshes, and forward steps forward and then
 * restarts the player.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.view.View;

import com.dalsano.photos.gallery.util.gestures.GestureBaseListener;

public final class MediaViewContextObserver extends GestureBaseListener {
   final View holderView;
   final VideoFragment videoFragment;

   MediaViewContextObserver(View holderView, Context context, VideoFragment videoFragment) {
      super(context);
      this.holderView = holderView;
      this.videoFragment = videoFragment;
   }

   @Override
   public void onSingleTap() {
      super.onSingleTap();
      this.videoFragment.refreshPlayer();
   }

   @Override
   public void onBackGesture() {
      super.onBackGesture();
      this.videoFragment.getPlayerHolder().stepBack();
      this.videoFragment.refreshPlayer();
   }

   @Override
   public void onForwardGesture() {
      super.onForwardGesture();
      this.videoFragment.getPlayerHolder().stepForward();
      // Forward ends by restarting the player, while back ends by refreshing it.
      this.videoFragment.restartPlayer();
   }
}
