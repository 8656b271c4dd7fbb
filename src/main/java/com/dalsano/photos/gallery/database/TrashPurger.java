package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TrashPurger extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    TrashPurger(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds a cutoff time: trashed rows older than it go.
        return "DELETE FROM media WHERE deleted_ts != 0 AND deleted_ts < ?";
    }
}
