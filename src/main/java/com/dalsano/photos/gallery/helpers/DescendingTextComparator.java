/*
 * Swaps the arguments, so values cast to String sort in descending text order and null comes last.
 */
package com.dalsano.photos.gallery.helpers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingTextComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // A non-String argument throws ClassCastException here.
        return ComparisonsKt.compareValues((String) o2, (String) o1);
    }
}
