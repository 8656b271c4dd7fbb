package com.dalsano.photos.gallery.database;

/** A colour picked in the colour picker. */
public interface OnColorSelectedListener {
    void onColorChanged(int index, int color);
}
