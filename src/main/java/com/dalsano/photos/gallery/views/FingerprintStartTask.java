/*
 * Runnable whose run just calls startListening on its FingerprintTab, so that call can be handed
 * to anything that takes a Runnable.
 */
package com.dalsano.photos.gallery.views;

final class FingerprintStartTask
  implements Runnable
{
  final FingerprintTab tab;

  FingerprintStartTask(FingerprintTab tab)
  {
    this.tab = tab;
  }

  public final void run()
  {
    this.tab.startListening();
  }
}
