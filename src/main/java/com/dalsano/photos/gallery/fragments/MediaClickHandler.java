/*
 * Handles clicks on vault grid items. invoke receives the clicked item and its view, and only for
 * a Medium does it open the viewer at that medium's path through VaultFragment.openViewerFor,
 * passing the view along.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MediaClickHandler extends Lambda implements Function2 {
   final VaultFragment fragment;

   MediaClickHandler(VaultFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object item, Object view) {
      this.onItemClick(item, (View)view);
      return Unit.INSTANCE;
   }

   public final void onItemClick(Object item, View view) {
      if ((item instanceof Medium)) {
         VaultFragment.openViewerFor(this.fragment, view, ((Medium)item).getPath());
      }

   }
}
