/*
 * Fills a media statement's first eleven slots from a Medium. Both MediaInserter and MediaUpdater
 * bind through it, so their SQL must keep these column positions.
 */
package com.dalsano.photos.gallery.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalsano.photos.gallery.models.Medium;

/** Binds a medium's eleven columns at 1..11, in the media table's column order. */
final class MediaBinder {
    private MediaBinder() {
    }

    static void bind(SupportSQLiteStatement stmt, Medium value) {
        // A null id binds NULL, so an insert lets AUTOINCREMENT choose the next key.
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId());
        }
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getPath());
        bindString(stmt, 4, value.getParentPath());
        stmt.bindLong(5, value.getModified());
        stmt.bindLong(6, value.getTaken());
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getType());
        // Booleans are stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(9, value.isFavorite() ? 1 : 0);
        stmt.bindLong(10, value.getDeletedTS());
        stmt.bindLong(11, value.isDateFixed());
    }

    /**
     * Text columns of media accept NULL, so a null name or path is stored as SQL NULL instead of
     * being passed to bindString.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
