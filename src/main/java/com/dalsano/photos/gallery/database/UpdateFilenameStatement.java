/*
 * Holds one reusable Room update that renames a media row by setting its filename, full path and
 * parent path, leaving other columns as they are.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateFilenameStatement extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    UpdateFilenameStatement(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Bind the three new values, then the old path last; OR REPLACE removes a conflicting row
        // rather than aborting the update.
        return "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
