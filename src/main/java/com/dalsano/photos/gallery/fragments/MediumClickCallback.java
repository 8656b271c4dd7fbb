/*
 * Item-click callback for the all-photos list that opens a clicked Medium by passing its path and
 * the clicked view to the fragment.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediumClickCallback extends Lambda implements Function2 {
   final AllPhotosFragment fragment;

   MediumClickCallback(AllPhotosFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object any, Object view) {
      this.onItemClicked(any, (View)view);
      return Unit.INSTANCE;
   }

   public final void onItemClicked(Object any, View view) {
      Intrinsics.checkParameterIsNotNull(any, "any");
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Items that are not Medium are ignored without error, while null arguments already failed
      // the checks above.
      if(any instanceof Medium) {
         AllPhotosFragment.onItemClicked(this.fragment, view, ((Medium)any).getPath());
      }

   }
}
