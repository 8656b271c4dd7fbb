/*
 * Orders Directory items so that those whose names start with the given prefix, ignoring case,
 * come before the rest.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.Directory;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class DirectoryNameComparator<T> implements Comparator<T> {
    final String name;

    public DirectoryNameComparator(String str) {
        this.name = str;
    }

    @Override
    public final int compare(T t, T t2) {
        // Boolean false sorts before true, and a match maps to false, so it comes first. With
        // prefix cam, Camera sorts before Downloads, and two matches compare equal.
        return ComparisonsKt.compareValues(Boolean.valueOf(!StringsKt.startsWith(((Directory) t).getName(), this.name, true)), Boolean.valueOf(!StringsKt.startsWith(((Directory) t2).getName(), this.name, true)));
    }
}
