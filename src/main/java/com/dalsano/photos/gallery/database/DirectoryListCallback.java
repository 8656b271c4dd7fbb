package com.dalsano.photos.gallery.database;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

/** The result of a delete task: finished (all deleted or not), cancelled, or failed (onStart). */
public interface DirectoryListCallback {
    void onItemsUpdated(boolean success, ArrayList<FileDirItem> deletedFiles);

    void onItemsLoaded(ArrayList<FileDirItem> deletedFiles);

    void onStart();
}
