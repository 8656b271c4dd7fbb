package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;

import com.dalsano.photos.gallery.models.VaultMedium;

/** Writes the vault_media table through the Room database's own connection. */
public final class VaultMediumDaoImpl implements VaultMediumDao {
    private final RoomDatabase __db;

    public VaultMediumDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(VaultMedium m) {
        return DaoSupport.write(__db, "INSERT OR REPLACE INTO vault_media (id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts) VALUES (?,?,?,?,?,?,?,?,?,?)",
                m.getId(), m.getName(), m.getPath(), m.getParentPath(), m.getModified(), m.getTaken(), m.getSize(), m.getType(), m.isFavorite(), m.getDeletedTS());
    }

    @Override
    public void deleteByPath(String path) {
        DaoSupport.write(__db, "DELETE FROM vault_media WHERE full_path = ? COLLATE NOCASE", path);
    }
}
