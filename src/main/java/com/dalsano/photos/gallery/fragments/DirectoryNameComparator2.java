/*
 * Sorts Directory items so that those whose name starts with the query, ignoring case, come before
 * all others.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.Directory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class DirectoryNameComparator2<T> implements Comparator<T> {
   final String query;

   public DirectoryNameComparator2(String query) {
      this.query = query;
   }

   // Directories whose name matches the query, ignoring case, come first
   public final int compare(T first, T second) {
      // Negating startsWith maps a match to false, and false sorts before true. With query "cam",
      // "Camera" sorts before "Downloads". Two matches compare equal, so a stable sort keeps their
      // order.
      return ComparisonsKt.compareValues(Boolean.valueOf(StringsKt.startsWith(((Directory)first).getName(), this.query, true) ^ true), Boolean.valueOf(StringsKt.startsWith(((Directory)second).getName(), this.query, true) ^ true));
   }
}
