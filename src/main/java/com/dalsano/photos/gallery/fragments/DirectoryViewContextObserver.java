/*
 * Forwards gestures on a video holder to the video fragment. A single tap refreshes the player, a
 * back gesture steps back and then refreshes, and a forward gesture only steps forward.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.view.View;

import com.dalsano.photos.gallery.util.gestures.GestureBaseListener;

public final class DirectoryViewContextObserver extends GestureBaseListener {
   final View holderView;
   final VideoFragment videoFragment;

   DirectoryViewContextObserver(View holderView, Context context, VideoFragment videoFragment) {
      super(context);
      this.holderView = holderView;
      this.videoFragment = videoFragment;
   }

   @Override
   public void onSingleTap() {
      // Each override runs the base handling before touching the fragment.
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
   }
}
