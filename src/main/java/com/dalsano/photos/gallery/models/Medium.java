/*
 * Room entity for the media table, unique by full_path, that is also a thumbnail list item through
 * ThumbnailItem and can be serialised. The main constructor takes every column. The second
 * constructor is the defaulting form, which can zero isDateFixed. The type checks compare type for
 * equality with one bit value, so each holds only when type is exactly that bit. equals and
 * hashCode cover every column but leave the tags out.
 */
package com.dalsano.photos.gallery.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of the media table. type is a bit: 1 image, 2 video, 4 GIF, 8 RAW. deletedTS is 0 for a
 * live row and the time it went to the recycle bin otherwise.
 */
@Entity(tableName = "media", indices = {@Index(value = "full_path", unique = true)})
public class Medium extends ThumbnailItem implements Serializable {
    // null until Room generates the key on insert.
    @PrimaryKey(autoGenerate = true) private Integer id;
    @ColumnInfo(name = "filename") private String name;
    @ColumnInfo(name = "full_path") private String path;
    @ColumnInfo(name = "parent_path") private String parentPath;
    @ColumnInfo(name = "last_modified") private long modified;
    @ColumnInfo(name = "date_taken") private long taken;
    @ColumnInfo(name = "size") private long size;
    @ColumnInfo(name = "type") private int type;
    @ColumnInfo(name = "is_favorite") private boolean isFavorite;
    @ColumnInfo(name = "deleted_ts") private long deletedTS;
    @ColumnInfo(name = "is_date_fixed") private int isDateFixed;
    // @Ignore keeps tags out of the table and transient keeps it out of Java serialization; a
    // deserialized Medium has null here, because field initializers do not run on deserialization.
    @Ignore private transient ArrayList<Tags> tags = new ArrayList<>();

    public Medium(String name, String path, String parentPath, long modified, long taken, long size, int type,
            boolean isFavorite, long deletedTS, int isDateFixed) {
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
        this.isDateFixed = isDateFixed;
    }

    /** The defaulting form Java callers use: bit 512 of mask leaves isDateFixed at 0. */
    public Medium(String name, String path, String parentPath, long modified, long taken, long size, int type,
            boolean isFavorite, long deletedTS, int isDateFixed, int mask, DefaultConstructorMarker marker) {
        // Only bit 512 of mask is read: mask 512 passes 0 whatever isDateFixed was, and every
        // other argument goes through unchanged.
        this(name, path, parentPath, modified, taken, size, type, isFavorite, deletedTS, (mask & 512) != 0 ? 0 : isDateFixed);
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public long getModified() { return modified; }
    public long getTaken() { return taken; }
    public long getSize() { return size; }
    public int getType() { return type; }
    public boolean isFavorite() { return isFavorite; }
    public void setFavorite(boolean favorite) { isFavorite = favorite; }
    public long getDeletedTS() { return deletedTS; }
    // The column is stored as an int, not a boolean, and returned as it is.
    public int isDateFixed() { return isDateFixed; }
    public ArrayList<Tags> getTags() { return tags; }

    // These test for equality, so a combined value such as 3 matches none of them.
    public boolean isImage() { return type == 1; }
    public boolean isVideo() { return type == 2; }
    public boolean isGif() { return type == 4; }
    public boolean isRaw() { return type == 8; }

    /** Date and time taken as the properties dialog shows it. */
    public String getPropertiesDatetaken() {
        // taken is read as milliseconds and shown as date and time in the default locale's style.
        return DateFormat.getDateTimeInstance().format(new Date(taken));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Medium)) return false;
        Medium m = (Medium) o;
        // tags are not compared, so two media that differ only in their tags are equal and hash
        // the same.
        return java.util.Objects.equals(id, m.id) && java.util.Objects.equals(path, m.path) && java.util.Objects.equals(name, m.name)
                && java.util.Objects.equals(parentPath, m.parentPath) && modified == m.modified && taken == m.taken && size == m.size
                && type == m.type && isFavorite == m.isFavorite && deletedTS == m.deletedTS && isDateFixed == m.isDateFixed;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(id, name, path, parentPath, modified, taken, size, type, isFavorite, deletedTS, isDateFixed); }
}
