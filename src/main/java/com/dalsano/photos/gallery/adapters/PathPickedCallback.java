/*
 * Handles a path picked for the folder captured at construction: a directory path opens the rename
 * dialog, and any other path becomes that folder's cover.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.models.AlbumCover;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PathPickedCallback extends Lambda implements Function1 {
    final String name;
    final String path;
    final DirectoryAdapter owner;

    PathPickedCallback(DirectoryAdapter owner, String str, String str2) {
        super(1);
        this.owner = owner;
        this.path = str;
        this.name = str2;
    }

    @Override
    public Object invoke(Object obj) {
        onPathPicked((String) obj);
        return Unit.INSTANCE;
    }

    public final void onPathPicked(String pickedPath) {
        Intrinsics.checkParameterIsNotNull(pickedPath, "it");
        if (new File(pickedPath).isDirectory()) {
            owner.showRenameDialog(this.path, pickedPath);
            return;
        }
        // Starts from the list filterCovers returns for the captured name, appends a new cover
        // pairing the folder path with the picked file, and saves that list.
        ArrayList filterCovers = owner.filterCovers(this.name);
        filterCovers.add(new AlbumCover(this.path, pickedPath));
        owner.saveAlbumCovers(filterCovers);
    }
}
