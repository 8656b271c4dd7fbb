/*
 * Parses both strings as longs and compares them descending, so "10" sorts before "9"; null or
 * non-numeric text throws NumberFormatException.
 */
package com.dalsano.photos.gallery.helpers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NumericDescendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(Long.valueOf(Long.parseLong((String) o2)), Long.valueOf(Long.parseLong((String) o1)));
    }
}
