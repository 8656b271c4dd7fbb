/*
 * A Room insertion adapter that supplies the media INSERT and binds a Medium through MediaBinder.
 * When a row with the same full_path is replaced and the Medium has a null id, the new row gets a
 * fresh id instead of the old one.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalsano.photos.gallery.models.Medium;

class MediaInserter extends EntityInsertionAdapter<Medium> {
    final MediaDaoImpl database;

    MediaInserter(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // A row with the same full_path replaces the old one.
        return "INSERT OR REPLACE INTO media (id, filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts, is_date_fixed) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Medium value) {
        MediaBinder.bind(stmt, value);
    }
}
