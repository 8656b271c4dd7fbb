/*
 * First step of a two-stage folder pick: given a start path, it opens a folder picker dialog on
 * the main activity, whose choice goes to PathPickedHandler.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.dialogs.FolderPickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class FolderPathHandler extends Lambda implements Function1 {
    final HiddenFoldersFragment owner;

    FolderPathHandler(HiddenFoldersFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object path) { this.onPathSelected((String)path); return Unit.INSTANCE; }

    public final void onPathSelected(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The new dialog is not kept; only its callback carries the result onward, and that
        // callback reaches the fragment through this handler.
        new FolderPickerDialog(HiddenFoldersFragment.getMainActivity(this.owner), it, (Function1)(new PathPickedHandler(this)));
    }
}
