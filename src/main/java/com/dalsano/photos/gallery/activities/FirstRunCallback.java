/*
 * Adapts the Boolean result of a storage permission request into a call to the activity's
 * onFirstRunComplete, by way of the owning StoragePermissionCallback.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstRunCallback extends Lambda implements Function1 {
  final StoragePermissionCallback owner;

  FirstRunCallback(StoragePermissionCallback owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object value) {
    // The Boolean is unboxed here, so a null argument would throw.
    this.onFirstRunChanged(((Boolean)value).booleanValue());
    return Unit.INSTANCE;
  }

  /**
   * The granted flag is ignored, so the first-run step finishes whether the permission was granted
   * or denied.
   */
  public final void onFirstRunChanged(boolean granted) {
    this.owner.activity.onFirstRunComplete();
  }
}
