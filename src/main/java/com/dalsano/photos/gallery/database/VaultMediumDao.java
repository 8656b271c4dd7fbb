package com.dalsano.photos.gallery.database;

import androidx.room.Dao;

import java.util.List;

import com.dalsano.photos.gallery.models.VaultMedium;

/** The vault_media table. */
@Dao
public interface VaultMediumDao {
    /** Returns the new row id, or -1 when the insert failed. */
    long insert(VaultMedium medium);

    void deleteByPath(String path);

    List<VaultMedium> getAll();
}
