/*
 * Predicate that keeps file entries whose parent path equals the path given at construction.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ParentPathFilter extends Lambda implements Function1 {
    final String path;

    ParentPathFilter(String path) {
        super(1);
        this.path = path;
    }

    @Override
    public Object invoke(Object o1) {
        return this.matchesParentPath((FileDirItem) o1);
    }

    public final boolean matchesParentPath(FileDirItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // areEqual is null-safe, so a null parent path matches only a null filter path. invoke
        // boxes the result to Boolean.
        return Intrinsics.areEqual((Object) it.getParentPath(), (Object) this.path);
    }
}
