/*
 * Two-argument callback for the albums adapter, run after a removal. It normalizes the reported
 * paths and picks the Medium entries in items whose normalized path matches one of them. On
 * success those media leave the adapter, go to the recycle bin when enabled, and are reported to
 * the action callback after updateAlbums. MainActivity refreshes photos and folders whether or not
 * the removal succeeded.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.database.ActionCallback;
import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RemoveMatchingMediaCallback extends Lambda implements Function2 {
    final AlbumsAdapter dirFragment;
    final ArrayList items;

    RemoveMatchingMediaCallback(AlbumsAdapter dirAdapter, ArrayList items) {
        super(2);
        this.dirFragment = dirAdapter;
        this.items = items;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onFilesRemoved(((Boolean) p1).booleanValue(), (ArrayList) p2);
        return Unit.INSTANCE;
    }

    public final void onFilesRemoved(boolean success, ArrayList<String> paths) {
        // Both the reported paths and each medium's path go through PathUtils.normalizePath, so
        // two spellings of the same location still match. The list is pre-sized to the paths'
        // size.
        ArrayList normalizedPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) paths, 10));
        Iterator<String> it = paths.iterator();
        while (it.hasNext()) {
            normalizedPaths.add(PathUtils.normalizePath(it.next()));
        }
        Iterable iterable = this.items;
        Collection matching = new ArrayList();
        // Each element of items is cast to Medium, so the list must hold only Medium objects.
        // Matching runs contains once per item, which costs items times paths comparisons.
        for (Object next : iterable) {
            if (normalizedPaths.contains(PathUtils.normalizePath(((Medium) next).getPath()))) {
                matching.add(next);
            }
        }
        List removedMedia = (List) matching;
        // On failure nothing is removed, but the matching list is still built.
        if (success) {
            dirFragment.getItems().removeAll(removedMedia);
            if (dirFragment.isRecycleBinEnabled()) {
                // The recycle bin receives a new ArrayList holding the matches, separate from the
                // list later passed to onItemsRemoved.
                dirFragment.moveToRecycleBin(new ArrayList(removedMedia));
            }
            dirFragment.updateAlbums();
            ActionCallback actionCallback = dirFragment.getActionCallback();
            if (actionCallback != null) {
                actionCallback.onItemsRemoved(removedMedia);
            }
        }
        // This refresh runs on both success and failure.
        BaseActivity activity = dirFragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            activity = null;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.refreshPhotosAndFolders();
        }
    }
}
