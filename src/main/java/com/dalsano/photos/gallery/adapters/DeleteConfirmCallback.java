/*
 * Receives the answer of a three-argument confirmation dialog for a DirectoryAdapter. It always
 * clears the saved current path and, in MainActivity, refreshes the photos and folders tabs. Only
 * when the dialog was confirmed and keepFiles is false are the given directories dropped from the
 * adapter's list and the list redrawn.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteConfirmCallback extends Lambda implements Function3 {
    final ArrayList removedDirs;
    final boolean keepFiles;
    final DirectoryAdapter owner;

    DeleteConfirmCallback(DirectoryAdapter owner, boolean keepFiles, ArrayList list) {
        super(3);
        this.owner = owner;
        this.keepFiles = keepFiles;
        this.removedDirs = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the two Boolean arguments and casts the third to String; the Unit return
        // satisfies the Function3 contract.
        onDialogResult(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
        return Unit.INSTANCE;
    }

    public final void onDialogResult(boolean confirmed, boolean option, String str) {
        Intrinsics.checkParameterIsNotNull(str, "<anonymous parameter 2>");
        owner.getConfig().setCurrentPath("");
        Object activity = owner.getActivity();
        boolean r1 = activity instanceof MainActivity;
        if (r1) {
            ((MainActivity) owner.getActivity()).refreshMyPhotos();
            ((MainActivity) owner.getActivity()).refreshFolders();
        }
        if (!this.keepFiles && confirmed) {
            owner.getDirs().removeAll(this.removedDirs);
            owner.refreshList();
        }
    }
}
