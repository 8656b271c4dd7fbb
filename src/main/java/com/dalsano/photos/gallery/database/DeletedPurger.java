/*
 * A reusable Room statement that clears the recycle bin's rows: any media row with a non-zero
 * deleted_ts, while rows at 0 stay.
 */
package com.dalsano.photos.gallery.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeletedPurger extends SharedSQLiteStatement {
    final MediaDaoImpl database;

    DeletedPurger(MediaDaoImpl database, RoomDatabase db) {
        super(db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Binds nothing: every trashed row goes.
        return "DELETE FROM media WHERE deleted_ts != 0";
    }
}
