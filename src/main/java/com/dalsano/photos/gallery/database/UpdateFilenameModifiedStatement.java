/*
 * Holds one reusable Room update that renames a media row, moving it to a new name, path and
 * parent folder and setting its last-modified time.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateFilenameModifiedStatement extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    UpdateFilenameModifiedStatement(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Bind the new filename, new full path, new parent path and last modified, then the old
        // path; OR REPLACE deletes any row conflicting with a unique constraint instead of
        // failing.
        return "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ?, last_modified = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
