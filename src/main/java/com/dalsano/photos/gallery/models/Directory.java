/*
 * Room entity for the directories table, with a unique index on path, so a folder has at most one
 * row. The constructor takes every column in table order. path and location have getters but no
 * setters. getBubbleText turns a sort bit mask into the fast scroller's label. equals and hashCode
 * cover all ten fields, id included.
 */
package com.dalsano.photos.gallery.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One folder row. types is the bit mask of the media kinds inside (1 images, 2 videos, 4 GIFs, 8 RAWs);
 * the paths "favorites" and "recycle_bin" stand for the two pseudo-folders.
 */
@Entity(tableName = "directories", indices = {@Index(value = "path", unique = true)})
public class Directory {
    // A boxed Long, so null can stand for a row not yet inserted and Room assigns the key.
    @PrimaryKey(autoGenerate = true) private Long id;
    @ColumnInfo(name = "path") private String path;
    @ColumnInfo(name = "thumbnail") private String tmb;
    @ColumnInfo(name = "filename") private String name;
    @ColumnInfo(name = "media_count") private int mediaCnt;
    @ColumnInfo(name = "last_modified") private long modified;
    @ColumnInfo(name = "date_taken") private long taken;
    @ColumnInfo(name = "size") private long size;
    @ColumnInfo(name = "location") private int location;
    @ColumnInfo(name = "media_types") private int types;

    public Directory(Long id, String path, String tmb, String name, int mediaCnt, long modified, long taken,
            long size, int location, int types) {
        this.id = id;
        this.path = path;
        this.tmb = tmb;
        this.name = name;
        this.mediaCnt = mediaCnt;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.location = location;
        this.types = types;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getPath() { return path; }
    public String getTmb() { return tmb; }
    public void setTmb(String tmb) { this.tmb = tmb; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMediaCnt() { return mediaCnt; }
    public void setMediaCnt(int mediaCnt) { this.mediaCnt = mediaCnt; }
    public long getModified() { return modified; }
    public void setModified(long modified) { this.modified = modified; }
    public long getTaken() { return taken; }
    public void setTaken(long taken) { this.taken = taken; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getLocation() { return location; }
    public int getTypes() { return types; }
    public void setTypes(int types) { this.types = types; }

    public boolean areFavorites() { return "favorites".equals(path); }
    public boolean isRecycleBin() { return "recycle_bin".equals(path); }

    /** Fast-scroller text for a sort order: name (1), path (16), size (4), modified (2), else date taken. */
    public String getBubbleText(int sorting) {
        // The checks run in a fixed order, so name wins when several bits are set: sorting 17
        // returns the name, not the path.
        if ((sorting & 1) != 0) return name;
        if ((sorting & 16) != 0) return path;
        if ((sorting & 4) != 0) {
            // unit is the power of 1000 below size, capped at TB: 2,500,000 has log10 ≈ 6.40,
            // divided by 3 that is 2.13, so unit 2 and the label is "2.5 MB". Sizes of 0 or less
            // skip log10 and use bytes.
            int unit = size <= 0 ? 0 : Math.min(4, (int) (Math.log10(size) / 3));
            return String.format(Locale.getDefault(), "%.1f %s", size / Math.pow(1000, unit), new String[]{"B", "kB", "MB", "GB", "TB"}[unit]);
        }
        // Bit 2 picks the modified time, otherwise the time taken. Either is read as milliseconds
        // since the epoch and shown as a date only, in the default locale.
        return DateFormat.getDateInstance().format(new Date((sorting & 2) != 0 ? modified : taken));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Directory)) return false;
        Directory d = (Directory) o;
        // Because id is compared, a copy with a null id never equals the stored row with the same
        // data.
        return Objects.equals(id, d.id) && Objects.equals(path, d.path) && Objects.equals(tmb, d.tmb) && Objects.equals(name, d.name)
                && mediaCnt == d.mediaCnt && modified == d.modified && taken == d.taken && size == d.size && location == d.location && types == d.types;
    }

    @Override
    public int hashCode() { return Objects.hash(id, path, tmb, name, mediaCnt, modified, taken, size, location, types); }
}
