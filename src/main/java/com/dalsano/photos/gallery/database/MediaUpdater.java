/*
 * A Room update adapter that rewrites a whole media row. MediaBinder fills slots 1 to 11 with the
 * new values and bind adds the id once more at slot 12 for the WHERE. OR ABORT makes a new
 * full_path that collides with another row fail with a constraint error.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalsano.photos.gallery.models.Medium;

class MediaUpdater extends EntityDeletionOrUpdateAdapter<Medium> {
    final MediaDaoImpl database;

    MediaUpdater(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Every column is rewritten; the row is found by id, bound last.
        return "UPDATE OR ABORT media SET id = ?, filename = ?, full_path = ?, parent_path = ?, last_modified = ?, date_taken = ?, size = ?, type = ?, is_favorite = ?, deleted_ts = ?, is_date_fixed = ? WHERE id = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Medium value) {
        MediaBinder.bind(stmt, value);
        // A null id binds NULL, and id = NULL is never true, so the update changes zero rows.
        if (value.getId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindLong(12, value.getId());
        }
    }
}
