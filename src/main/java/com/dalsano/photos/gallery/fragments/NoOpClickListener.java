/*
 * Click listener that does nothing, shared through a single static instance.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener instance = new NoOpClickListener();

   public final void onClick(View view) {
   }
}
