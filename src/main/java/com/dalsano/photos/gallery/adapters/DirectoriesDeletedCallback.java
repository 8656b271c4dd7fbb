/*
 * Handles the result of a folder deletion for a DirectoryAdapter. On success, it removes from the
 * adapter's list those captured directories whose paths were reported as deleted, redraws, and in
 * MainActivity reloads the photos and favorites tabs. On failure it does nothing.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoriesDeletedCallback extends Lambda implements Function2 {
    final ArrayList directories;
    final DirectoryAdapter owner;

    DirectoriesDeletedCallback(DirectoryAdapter owner, ArrayList list) {
        super(2);
        this.owner = owner;
        this.directories = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Argument one is the success flag and argument two the list of deleted albums, cast
        // unchecked to ArrayList.
        onDirectoriesDeleted(((Boolean) obj).booleanValue(), (ArrayList) obj2);
        return Unit.INSTANCE;
    }

    public final void onDirectoriesDeleted(boolean success, ArrayList<FileDirItem> deletedAlbums) {
        Intrinsics.checkParameterIsNotNull(deletedAlbums, "deletedAlbums");
        Object activity;
        if (success) {
            // Collects the reported paths.
            List<String> paths = new ArrayList<>(deletedAlbums.size());
            for (FileDirItem album : deletedAlbums) {
                paths.add(album.getPath());
            }
            Collection matched = new ArrayList();
            // Matching is by exact path string, so a captured directory whose path is written
            // differently from the reported one stays in the list; paths.contains scans linearly
            // for each directory.
            for (Object next : this.directories) {
                if (paths.contains(((Directory) next).getPath())) {
                    matched.add(next);
                }
            }
            // Removes the matched albums from the owner's dirs, then redraws.
            owner.getDirs().removeAll(matched);
            owner.refreshList();
            activity = owner.getActivity();
            // A host that is not MainActivity becomes null, so the reloads are skipped rather than
            // failing on a cast.
            if (!(activity instanceof MainActivity)) {
                activity = null;
            }
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity != null) {
                mainActivity.reloadMyPhotos();
            }
            activity = owner.getActivity();
            if (!(activity instanceof MainActivity)) {
                activity = null;
            }
            MainActivity mainActivity2 = (MainActivity) activity;
            if (mainActivity2 != null) {
                mainActivity2.reloadFavs();
            }
        }
    }
}
