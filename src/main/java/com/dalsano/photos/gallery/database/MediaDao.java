package com.dalsano.photos.gallery.database;

import androidx.room.Dao;

import com.dalsano.photos.gallery.App;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;

import java.io.File;
import java.util.List;

/**
 * The media table. MediaDaoImpl implements it; the default methods are the other names callers use
 * for the same queries.
 */
@Dao
public interface MediaDao {
    long insert(Medium medium);

    void insertAll(List<Medium> mediums);

    void purgeDeletedMedia();

    void deleteById(long id);

    void deleteByPath(String fullPath);

    void updateModified(String fullPath, long lastModified);

    void updateFilename(String newFilename, long lastModified, String fullPath);

    void updateLocation(String oldPath, String newPath, String newFilename, String newParentPath);

    void updateLocationAndTime(String oldPath, String newPath, String newFilename, String newParentPath, long dateModified);

    void updateFavorite(String fullPath, boolean isFavorite);

    /** Moves a row into the recycle bin (deletedTs now) or out of it (0) under a new path. */
    void updateDeleted(String newPath, long deletedTs, String oldPath);

    /** Rewrites the row with the medium's id; returns the number of rows changed. */
    int updateMedium(Medium medium);

    List<Medium> getTrashed();

    boolean isFavorite(String fullPath);

    List<Medium> getFavorites();

    List<Medium> getByParentPath(String path);

    Medium getByPath(String path);

    List<Medium> getAllNotDeleted();

    Medium getMediumByPath(String fullPath);

    List<String> getFavoritePaths();

    List<Medium> getByFilename(String filename);

    default List<Medium> getMediaFromPath(String path) { return getByParentPath(path); }

    default List<Medium> getMediaByDirectory(String path) { return getByParentPath(path); }

    default List<Medium> getMediaByName(String filename) { return getByFilename(filename); }

    default Medium getMedium(String path) { return getMediumByPath(path); }

    default List<Medium> getAllMedia() { return getAllNotDeleted(); }

    default long insertMedium(Medium medium) { return insert(medium); }

    default void deleteMediumPath(String path) { deleteByPath(path); }
    default void removePath(String path) { deleteByPath(path); }

    default void deleteMediumByPath(String path) { deleteByPath(path); }

    default void deletePath(String path) { deleteByPath(path); }

    default void deleteByPath(String path, boolean flag) { deleteByPath(path); }

    default void deleteMedia(List<Medium> media) {
        for (Medium medium : media) {
            deleteByPath(medium.getPath());
        }
    }

    default void deleteRecycled() { purgeDeletedMedia(); }

    /** Empties the recycle bin's rows (the recycle-bin DAO is this one). */
    default void clearAll() { purgeDeletedMedia(); }

    /**
     * The recycle bin's retention (LastUsageRunnable passes now less the interval set in Settings): what was binned
     * before cutoff goes for good, its file under the bin folder and its row.
     */
    default void addUsage(long cutoff) {
        for (Medium medium : getTrashed()) {
            if (medium.getDeletedTS() >= cutoff) continue;
            new File(AppConfig.getRecycleBinPath(App.Companion.getInstance()), medium.getPath().substring("recycle_bin".length())).delete();
            deleteByPath(medium.getPath());
        }
    }

    /** A hidden file's row loses its favourite flag. */
    default void updateFile(String path, boolean isFavorite) { updateFavorite(path, isFavorite); }
}
