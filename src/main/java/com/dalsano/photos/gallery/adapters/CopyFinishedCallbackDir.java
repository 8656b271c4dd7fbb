/*
 * Three-argument callback for the albums adapter, run when a copy finishes. It clears the
 * remembered last destination, then rescans both the destination and the folder the copied items
 * came from. Unless finishAfter is set, it also asks the action callback to refresh.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Context;

import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.database.ActionCallback;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class CopyFinishedCallbackDir extends Lambda implements Function3 {
    final AlbumsAdapter dirFragment;
    final ArrayList fileDirItems;
    final boolean finishAfter;

    CopyFinishedCallbackDir(AlbumsAdapter dirAdapter, ArrayList fileDirItems, boolean finishAfter) {
        super(3);
        this.dirFragment = dirAdapter;
        this.fileDirItems = fileDirItems;
        this.finishAfter = finishAfter;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first two arguments arrive boxed and are unboxed here. The second flag is ignored by
        // onFilesCopied.
        onFilesCopied(((Boolean) p1).booleanValue(), ((Boolean) p2).booleanValue(), (String) p3);
        return Unit.INSTANCE;
    }

    public final void onFilesCopied(boolean success, boolean ignored, String destination) {
        dirFragment.getConfig().setLastDestination("");
        AsyncManager.asyncRescanFolderMedia((Context) dirFragment.getActivity(),
                (List) CollectionsKt.listOf(new String[]{destination, ((FileDirItem) CollectionsKt.first(fileDirItems)).getParentPath()}));
        // With finishAfter true, no refresh is requested from here.
        if (!finishAfter) {
            ActionCallback actionCallback = dirFragment.getActionCallback();
            if (actionCallback != null) {
                actionCallback.refresh();
            }
        }
    }
}
