/*
 * Deferred removal notice that turns a data position into an adapter position by adding the header
 * count, so data position 3 with one header notifies row 4.
 */
package com.dalsano.photos.gallery.adapters;

final class NotifyRemovedRunnable implements Runnable {
   final int position;
   final ActionModeAdapter adapter;

   NotifyRemovedRunnable(int position, ActionModeAdapter adapter) {
      this.position = position;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      ActionModeAdapter adapter = this.adapter;
      adapter.notifyItemRemoved(this.position + adapter.getHeaderCount());
   }
}
