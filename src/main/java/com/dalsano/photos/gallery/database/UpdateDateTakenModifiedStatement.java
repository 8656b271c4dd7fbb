/*
 * Holds one reusable Room update that sets a media row's date taken and last-modified time,
 * picking the row by its full path regardless of letter case.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateDateTakenModifiedStatement extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    UpdateDateTakenModifiedStatement(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Bind order is date taken, last modified, then the path to match, so "/A.jpg" also
        // matches a row stored as "/a.jpg".
        return "UPDATE media SET date_taken = ?, last_modified = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
