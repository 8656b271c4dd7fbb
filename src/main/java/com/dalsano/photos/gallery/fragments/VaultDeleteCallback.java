/*
 * Handles the result of deleting files from VaultFragment, taking a success flag and the list of
 * deleted files. It removes each deleted path from the vault medium table and drops matching
 * thumbnails from the shared list in VaultFragment's companion. When no Medium remains, it shows
 * the empty label in place of the grid. Finally it asks the main activity to refresh its photos.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

final class VaultDeleteCallback extends Lambda implements Function2 {
    final VaultFragment fragment;

    VaultDeleteCallback(VaultFragment vaultFragment) {
        super(2);
        this.fragment = vaultFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks. The first must be a Boolean, and the second must
        // be an ArrayList of FileDirItem.
        onFilesDeleted(((Boolean) obj).booleanValue(), (ArrayList) obj2);
        return Unit.INSTANCE;
    }

    public final void onFilesDeleted(boolean z, ArrayList<FileDirItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "deletedFiles");
        // A false result changes nothing. On success the deleted files leave the vault table, and
        // the shared items are handled with a name filter over them before media are counted.
        if (z) {
            for (FileDirItem deleted : arrayList) {
                // Each file gets its own deleteByPath call, and the database instance is fetched
                // again each time. Three deleted files mean three separate deletes.
                GalleryDatabase.getInstance(VaultFragment.getMainActivity(this.fragment)).getVaultMediumDao().deleteByPath(deleted.getPath());
            }
            // Matching is by name only. A thumbnail whose Medium name equals a deleted file's name
            // is removed even if its path differs.
            CollectionsKt.removeAll(VaultFragment.Companion.getThumbnails(), new DeletedNameFilter(arrayList));
            Iterable currentItems = VaultFragment.Companion.getThumbnails();
            ArrayList arrayList2 = new ArrayList();
            for (Object next : currentItems) {
                // Only Medium entries are counted, so any other thumbnail items still in the list
                // do not keep the grid visible.
                if (((ThumbnailItem) next) instanceof Medium) {
                    arrayList2.add(next);
                }
            }
            // No media left: show the empty label instead of the grid
            if (arrayList2.isEmpty()) {
                MyTextView myTextView = (MyTextView) this.fragment.getRootView().findViewById(ViewIds.vault_empty_text_label);
                Intrinsics.checkExpressionValueIsNotNull((Object) myTextView, "view.vault_empty_text_label");
                ViewKt.beVisible(myTextView);
                MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.vault_grid);
                Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.vault_grid");
                ViewKt.beGone(myRecyclerView);
            }
            // This refresh runs whether or not the vault became empty.
            VaultFragment.getMainActivity(this.fragment).refreshMyPhotos();
        }
    }
}
