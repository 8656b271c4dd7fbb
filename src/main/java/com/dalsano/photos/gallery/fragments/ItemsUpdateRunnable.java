/*
 * When invoked, passes the item list captured at construction to VaultFragment.updateScrollbarFor
 * for the given vault fragment. The list is kept by reference, not copied.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemsUpdateRunnable extends Lambda implements Function0 {
   final ArrayList items;
   final VaultFragment fragment;

   ItemsUpdateRunnable(VaultFragment fragment, ArrayList items) {
      super(0);
      this.fragment = fragment;
      this.items = items;
   }

   public final void setItems() {
      VaultFragment.updateScrollbarFor(this.fragment, this.items);
   }

   @Override
   public Object invoke() {
      this.setItems();
      return Unit.INSTANCE;
   }
}
