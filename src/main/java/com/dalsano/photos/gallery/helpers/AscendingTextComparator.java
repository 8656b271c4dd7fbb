/*
 * Casts both values to String and orders them ascending by natural text order, with null before
 * any string.
 */
package com.dalsano.photos.gallery.helpers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AscendingTextComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // A non-String argument throws ClassCastException here.
        return ComparisonsKt.compareValues((String) o1, (String) o2);
    }
}
