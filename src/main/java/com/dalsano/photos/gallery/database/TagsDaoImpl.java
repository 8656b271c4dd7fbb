/*
 * Maps the tags table to Tags objects. The three queries share one column list and go through
 * read, which builds each Tags from columns 1 to 4 and sets the id afterwards. insert writes
 * through DaoSupport in its own transaction.
 */
package com.dalsano.photos.gallery.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dalsano.photos.gallery.models.Tags;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the tags table through the Room database's own connection. */
public final class TagsDaoImpl implements TagsDao {
    private final RoomDatabase __db;

    public TagsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<Tags> getAll() {
        return read("SELECT id, name, path, contact_id, contact_name FROM tags");
    }

    @Override
    public List<Tags> getByPath(String path) {
        return read("SELECT id, name, path, contact_id, contact_name FROM tags WHERE path = ? COLLATE NOCASE", path);
    }

    @Override
    public List<Tags> getByPathAndContact(String path, int contactId) {
        // The args go to the query in this order, matching the path placeholder first and
        // contact_id second.
        return read("SELECT id, name, path, contact_id, contact_name FROM tags WHERE path = ? COLLATE NOCASE AND contact_id = ?", path, contactId);
    }

    @Override
    public long insert(Tags tag) {
        // This is a plain INSERT with no unique index on tags, so the same path and contact can be
        // stored twice. A null id lets SQLite assign the next one, and the new row id is returned.
        return DaoSupport.write(__db, "INSERT INTO tags (id, name, path, contact_id, contact_name) VALUES (?,?,?,?,?)",
                tag.getId(), tag.getName(), tag.getPath(), tag.getContactId(), tag.getContactName());
    }

    private List<Tags> read(String sql, Object... args) {
        final List<Tags> result = new ArrayList<>();
        // With no args the varargs array is empty and nothing is bound; the cursor closes even if
        // a row fails to map.
        try (Cursor c = __db.query(sql, args)) {
            while (c.moveToNext()) {
                final Tags tag = new Tags(c.getString(1), c.getString(2), c.getInt(3), c.getString(4));
                // The constructor does not take the id, so it is read from column 0 and set here.
                tag.setId(c.isNull(0) ? null : c.getInt(0));
                result.add(tag);
            }
        }
        return result;
    }
}
