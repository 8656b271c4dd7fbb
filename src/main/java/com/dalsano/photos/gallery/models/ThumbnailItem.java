/*
 * Base list item whose default sameness test compares runtime classes only, ignoring all field
 * values.
 */
package com.dalsano.photos.gallery.models;

import kotlin.jvm.internal.Intrinsics;

public class ThumbnailItem {
   public boolean isSameAs(ThumbnailItem model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      return Intrinsics.areEqual(getClass(), model.getClass());
   }
}
