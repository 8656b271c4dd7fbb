package com.dalsano.photos.gallery.database;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The write path of the hand-written DAOs: one bound statement in its own transaction. */
final class DaoSupport {
    private DaoSupport() {
    }

    /** An INSERT returns the new row id (-1 on failure), anything else the number of rows changed. */
    static long write(RoomDatabase db, String sql, Object... args) {
        final SupportSQLiteStatement stmt = db.compileStatement(sql);
        db.beginTransaction();
        try {
            for (int i = 0; i < args.length; i++) {
                final Object arg = args[i];
                if (arg == null) {
                    stmt.bindNull(i + 1);
                } else if (arg instanceof Number) {
                    stmt.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Boolean) {
                    stmt.bindLong(i + 1, (Boolean) arg ? 1 : 0);
                } else {
                    stmt.bindString(i + 1, arg.toString());
                }
            }
            final long result = sql.startsWith("INSERT") ? stmt.executeInsert() : stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return result;
        } finally {
            try {
                db.endTransaction();
            } finally {
                closeQuietly(stmt);
            }
        }
    }

    private static void closeQuietly(SupportSQLiteStatement stmt) {
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }
}
