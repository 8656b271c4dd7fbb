package com.dalsano.photos.gallery.database;

import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

/**
 * What the folder adapters tell their fragment. The two fragments name the same events
 * differently (FoldersFragment: requestRefresh, onDirectoriesUpdated, setSwipeEnabled,
 * startBackgroundRefresh, onFolderItemsAdded; HiddenFoldersFragment: loadDirectories,
 * onDirectoriesFetched, exportDirectories, deleteFolders), so each event the adapters raise passes
 * down the names until one is overridden.
 */
public interface DirectoryFetchListener {
    default void onRefresh() { refreshItems(); }

    default void refreshItems() { requestRefresh(); }

    default void requestRefresh() { loadDirectories(); }

    default void loadDirectories() {}

    default void updateDirectories(ArrayList<Directory> directories) { onDirectoriesUpdated(directories); }

    default void onDirectoriesUpdated(ArrayList<Directory> directories) { onDirectoriesFetched(directories); }

    default void onDirectoriesFetched(ArrayList<Directory> directories) {}

    /** Selection mode locks paging. */
    default void onSelectionStateChanged(boolean hasSelection) { setSwipeEnabled(hasSelection); }

    default void setSwipeEnabled(boolean locked) {}

    default void recheckPinnedFolders() { startBackgroundRefresh(); }

    default void startBackgroundRefresh() { exportDirectories(); }

    default void exportDirectories() {}

    default void deleteFolders(ArrayList<FileDirItem> folders) { onFolderItemsAdded(folders); }

    default void onFolderItemsAdded(ArrayList<FileDirItem> folders) {}
}
