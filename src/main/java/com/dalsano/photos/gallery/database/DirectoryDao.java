package com.dalsano.photos.gallery.database;

import androidx.room.Dao;

import com.dalsano.photos.gallery.models.Directory;

import java.util.List;

/** The directories table, one row a folder. */
@Dao
public interface DirectoryDao {
    List<Directory> getAll();

    List<String> getAllPaths();

    long insert(Directory directory);

    /** Adds a bare row for each path not yet known. */
    void insertAll(List<String> paths);

    void deleteByPath(String path);

    void updateMediaTypes(int types, String path);

    default void deleteDirPath(String path) { deleteByPath(path); }

    default void deleteDirectory(String path) { deleteByPath(path); }
}
