package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeletedUpdater extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    DeletedUpdater(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds the new path, the deleted time (0 restores), then the old path.
        return "UPDATE OR REPLACE media SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
