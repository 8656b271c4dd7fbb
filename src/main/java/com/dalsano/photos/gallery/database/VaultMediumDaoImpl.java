/*
 * Runs the vault_media statements by hand on the RoomDatabase passed to the constructor. insert
 * and deleteByPath hand their SQL and arguments to DaoSupport.write, and getAll reads every row
 * through a cursor into VaultMedium objects. The column lists in insert and getAll must stay in
 * step with the VaultMedium constructor and getters.
 */
package com.dalsano.photos.gallery.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dalsano.photos.gallery.models.VaultMedium;

import java.util.ArrayList;
import java.util.List;

/** Writes the vault_media table through the Room database's own connection. */
public final class VaultMediumDaoImpl implements VaultMediumDao {
    private final RoomDatabase __db;

    public VaultMediumDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(VaultMedium m) {
        // INSERT OR REPLACE deletes any row that clashes with the new one on the primary key or a
        // unique column, then writes the new row, so inserting the same id twice leaves one row.
        // The ten arguments bind to the placeholders in column-list order.
        return DaoSupport.write(__db, "INSERT OR REPLACE INTO vault_media (id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts) VALUES (?,?,?,?,?,?,?,?,?,?)",
                m.getId(), m.getName(), m.getPath(), m.getParentPath(), m.getModified(), m.getTaken(), m.getSize(), m.getType(), m.isFavorite(), m.getDeletedTS());
    }

    @Override
    public void deleteByPath(String path) {
        // COLLATE NOCASE makes the match ignore ASCII letter case, so one call can delete several
        // rows whose paths differ only in case.
        DaoSupport.write(__db, "DELETE FROM vault_media WHERE full_path = ? COLLATE NOCASE", path);
    }

    @Override
    public List<VaultMedium> getAll() {
        final List<VaultMedium> result = new ArrayList<>();
        // try-with-resources closes the cursor even when a getter throws. An empty table gives an
        // empty list.
        try (Cursor c = __db.query("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, id FROM vault_media", null)) {
            while (c.moveToNext()) {
                // The indexes follow the SELECT order, not the table order. id is selected last,
                // at 9, because the constructor takes no id. is_favorite is stored as an integer,
                // and any nonzero value reads as true.
                VaultMedium m = new VaultMedium(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4), c.getLong(5), c.getInt(6), c.getInt(7) != 0, c.getLong(8));
                m.setId(c.getInt(9));
                result.add(m);
            }
        }
        return result;
    }
}
