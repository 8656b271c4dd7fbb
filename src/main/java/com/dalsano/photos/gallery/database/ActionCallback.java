package com.dalsano.photos.gallery.database;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * What the media adapters and their hosts (MediaActivity and the media fragments) call back on.
 * Each host overrides the events it handles; the rest do nothing. The hosts name the delete event
 * differently (VaultFragment: onFilesDeleted, AllPhotosFragment, AllPhotosFragment2 and
 * RecycleBinFragment: tryDeleteFiles, MediaActivity: moveToRecycleBin), so it passes down these
 * names until one is overridden; the picked paths likewise (fragments: returnPickedPaths,
 * MediaActivity: onPathsPicked).
 */
public interface ActionCallback {
    default void refresh() {}

    default void setBusy(boolean busy) {}

    default void onFilesDeleted(ArrayList<FileDirItem> fileDirItems) { tryDeleteFiles(fileDirItems); }

    default void onItemsRemoved(List<Medium> media) {}

    default void removeItems(ArrayList<Medium> media) {}

    default void onDestinationSet(String destination) {}

    default void onMediaRefresh() {}

    default void refreshMediaList() {}

    default void tryDeleteFiles(ArrayList<FileDirItem> fileDirItems) { moveToRecycleBin(fileDirItems); }

    default void moveToRecycleBin(ArrayList<FileDirItem> fileDirItems) {}

    default void onMediaDeleted(ArrayList<Medium> media) {}

    default void onMediaSelected(ArrayList<Medium> media) {}

    default void onMediaSorted(ArrayList<Medium> media) {}

    default void updateMedia(ArrayList<Medium> media) {}

    default void onFilesSelected(ArrayList<FileDirItem> fileDirItems) {}

    default void returnPickedPaths(ArrayList<String> paths) { onPathsPicked(paths); }

    default void onPathsPicked(ArrayList<String> paths) {}

    default void setResultPaths(ArrayList<String> paths) {}

    default void sendPathToCaller(String path) {}

    default void onDestPathChanged(String destPath) {}

    default void setPagingEnabled(boolean enabled) {}

    default void setPagerSwipeEnabled(boolean enabled) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onActiveChanged(boolean active) {}

    default void onSearchClosed() {}

    default void showFolderDialog() {}

    default void showSettingsDialog() {}

    default void showAboutDialog() {}

    default void showPurchaseDialog() {}
}
