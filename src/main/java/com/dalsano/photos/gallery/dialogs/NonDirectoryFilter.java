/*
 * Stateless Kotlin predicate that keeps files and drops directories. invoke casts its argument to
 * FileDirItem and returns true only for non-directories, and one shared instance is built in the
 * static block and exposed as INSTANCE.
 */
package com.dalsano.photos.gallery.dialogs;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonDirectoryFilter extends Lambda implements Function1 {
    public static final NonDirectoryFilter INSTANCE;

    @Override
    public Object invoke(Object item) {
        return isFile((FileDirItem) item);
    }

    public final boolean isFile(FileDirItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !it.isDirectory();
    }

    NonDirectoryFilter() {
        super(1);
    }

    static {
        NonDirectoryFilter filter = new NonDirectoryFilter();
        INSTANCE = filter;
    }
}
