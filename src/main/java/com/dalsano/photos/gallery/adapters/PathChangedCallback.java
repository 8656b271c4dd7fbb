/*
 * Passes a newly chosen destination path to the DirectoryAdapter's copy operation; a null path
 * fails the not-null check before any copy starts, and the cast to String happens in invoke.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PathChangedCallback extends Lambda implements Function1 {
    final DirectoryAdapter owner;

    PathChangedCallback(DirectoryAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        onPathChanged((String) obj);
        return Unit.INSTANCE;
    }

    public final void onPathChanged(String newPath) {
        Intrinsics.checkParameterIsNotNull(newPath, "newPath");
        owner.copyFilesTo(newPath);
    }
}
