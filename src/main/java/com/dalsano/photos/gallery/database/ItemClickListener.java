package com.dalsano.photos.gallery.database;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

/** The excluded-folders screen's events: its list's check boxes and its folder actions. */
public interface ItemClickListener {
    /** A ticked box includes the folder (its box shows the included folders), an unticked one excludes it. */
    default void onPathChecked(String path) { renameFolder(path); }

    default void onPathUnchecked(String path) { createFolder(path); }

    void onSelectionChanged(int size);

    void onSelectionCleared();

    void setShowAll(boolean showAll);

    void createFolder(String path);

    void renameFolder(String path);

    void copyFileDirItems(ArrayList<FileDirItem> fileDirItems);

    void deleteFolders(ArrayList<String> paths);

    void onDeleteRequested();

    void onMoveRequested();

    void onCopyRequested();
}
