/*
 * Predicate over path strings that reports whether a path is in the set captured at construction,
 * using the set's own contains. invoke first casts its argument to String.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PathSetFilter extends Lambda implements Function1 {
   final Set paths;

   PathSetFilter(Set paths) {
      super(1);
      this.paths = paths;
   }

   @Override
   public Object invoke(Object path) {
      return this.containsPath((String)path);
   }

   public final boolean containsPath(String path) {
      return this.paths.contains(path);
   }
}
