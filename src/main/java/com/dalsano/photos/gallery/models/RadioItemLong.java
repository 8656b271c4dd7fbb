package com.dalsano.photos.gallery.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** One choice of a radio dialog with a long id; value is what the callback receives, the id unless given. */
public class RadioItemLong {
    private final long id;
    private final String title;
    private final Object value;

    public RadioItemLong(long id, String title, Object value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    /** The defaulting form Java callers use: bit 4 of mask makes value the id. */
    public RadioItemLong(long id, String title, Object value, int mask, DefaultConstructorMarker marker) {
        this(id, title, (mask & 4) != 0 ? id : value);
    }

    public long getId() { return id; }
    public String getTitle() { return title; }
    public Object getValue() { return value; }
}
