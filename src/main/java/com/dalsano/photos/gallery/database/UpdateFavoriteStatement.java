/*
 * Holds one reusable Room update that sets a media row's favorite flag, picking the row by its
 * full path regardless of letter case.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateFavoriteStatement extends SharedSQLiteStatement {

    final MediaDaoImpl database;

    UpdateFavoriteStatement(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Bind the favorite value first and the path to match second; paths differing only in case
        // hit the same row.
        return "UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
