/*
 * Holds one reusable Room update that sets only a media row's date taken, picking the row by its
 * full path regardless of letter case.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateDateTakenStatement extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    UpdateDateTakenStatement(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Bind the date taken first and the path to match second; COLLATE NOCASE applies to the
        // path comparison.
        return "UPDATE media SET date_taken = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
