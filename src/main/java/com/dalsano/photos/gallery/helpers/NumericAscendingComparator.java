/*
 * Parses both strings as longs and compares them ascending, so "9" sorts before "10"; null or
 * non-numeric text throws NumberFormatException.
 */
package com.dalsano.photos.gallery.helpers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NumericAscendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(Long.valueOf(Long.parseLong((String) o1)), Long.valueOf(Long.parseLong((String) o2)));
    }
}
