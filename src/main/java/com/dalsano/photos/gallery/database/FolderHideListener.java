package com.dalsano.photos.gallery.database;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

/** The result of hiding folders: finished (all hidden or not), cancelled, or failed. */
public interface FolderHideListener {
    void onHideResult(boolean success, ArrayList<FileDirItem> hiddenFolders);

    void onUserCancelled(ArrayList<FileDirItem> hiddenFolders);

    void onDeleteFailed();
}
