/*
 * Stateless predicate shared through INSTANCE that accepts a file item only when it is not a
 * directory. invoke boxes the result of isNotDirectory, and a null item throws at the Kotlin
 * parameter check.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonDirectoryFilter extends Lambda<Boolean> implements Function1<FileDirItem, Boolean> {
    public static final NonDirectoryFilter INSTANCE = new NonDirectoryFilter();

    NonDirectoryFilter() {
        super(1);
    }

    public final boolean isNotDirectory(FileDirItem fileDirItem) {
        Intrinsics.checkParameterIsNotNull(fileDirItem, "it");
        return !fileDirItem.isDirectory();
    }

    @Override
    public Boolean invoke(FileDirItem fileDirItem) {
        return Boolean.valueOf(isNotDirectory(fileDirItem));
    }
}
