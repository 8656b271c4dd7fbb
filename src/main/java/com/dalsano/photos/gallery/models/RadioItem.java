package com.dalsano.photos.gallery.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** One choice of a radio dialog; value is what the callback receives, the id unless given. */
public class RadioItem {
    private final int id;
    private final String title;
    private final Object value;

    public RadioItem(int id, String title, Object value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public RadioItem(int id, String title) {
        this(id, title, id);
    }

    /** The defaulting form Java callers use: bit 4 of mask makes value the id. */
    public RadioItem(int id, String title, Object value, int mask, DefaultConstructorMarker marker) {
        this(id, title, (mask & 4) != 0 ? id : value);
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public Object getValue() { return value; }
}
