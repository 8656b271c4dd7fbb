/*
 * One-argument callback that receives a loaded directory list and hands it, with the owning
 * fragment, to the fragment's gatherDirectories.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.Directory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class DirectoriesLoadedHandler extends Lambda implements Function1 {
    final HiddenFoldersFragment owner;

    DirectoriesLoadedHandler(HiddenFoldersFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object directories) { this.onDirectoriesLoaded((ArrayList)directories); return Unit.INSTANCE; }

    /**
     * A null list fails the Kotlin parameter check with an exception before gatherDirectories is
     * called.
     */
    public final void onDirectoriesLoaded(ArrayList<Directory> it) { Intrinsics.checkParameterIsNotNull(it, "it"); HiddenFoldersFragment.gatherDirectories(this.owner, it); }
}
