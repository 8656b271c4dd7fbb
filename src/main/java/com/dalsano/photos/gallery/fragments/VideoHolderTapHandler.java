/*
 * Turns a tap at any coordinates into a click on the video holder view, so the holder's own click
 * listener handles it.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalsano.photos.gallery.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class VideoHolderTapHandler extends Lambda implements Function2 {
   final View view;

   VideoHolderTapHandler(View view) {
      super(2);
      this.view = view;
   }

   @Override
   public Object invoke(Object x, Object y) {
      this.onVideoHolderTap(((Number)x).floatValue(), ((Number)y).floatValue());
      return Unit.INSTANCE;
   }

   /**
    * x and y are ignored. The holder is looked up under the captured view on every tap, so it must
    * be present in that view.
    */
   public final void onVideoHolderTap(float x, float y) {
      ((RelativeLayout)this.view.findViewById(ViewIds.video_holder)).performClick();
   }
}
