/*
 * Reloads the video fragment's video only when four conditions hold: the fragment reports ready,
 * the view has a context, preferences are available and the autoplay-videos setting is on. In
 * every other case it does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigCheckAction extends Lambda implements Function0 {
   final View view;
   final VideoFragment videoFragment;
   final ViewGroup container;

   ConfigCheckAction(View view, VideoFragment videoFragment, ViewGroup container) {
      super(0);
      this.view = view;
      this.videoFragment = videoFragment;
      this.container = container;
   }

   @Override
   public Object invoke() {
      this.checkConfigAndUpdate();
      return Unit.INSTANCE;
   }

   public final void checkConfigAndUpdate() {
      if(VideoFragment.isReady(this.videoFragment)) {
         Context context = this.view.getContext();
         // Each guard returns quietly, so a missing context or preferences object skips the reload
         // instead of throwing.
         if(context != null) {
            AppPreferences preferences = AppConfig.getPreferences(context);
            if(preferences != null && preferences.isAutoplayVideos()) {
               this.videoFragment.reloadVideo();
            }
         }
      }

   }
}
