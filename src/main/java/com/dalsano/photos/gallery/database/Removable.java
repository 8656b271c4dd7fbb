/*
 * Declares a single operation, remove, which takes an int index.
 */
package com.dalsano.photos.gallery.database;

public interface Removable {
    void remove(int index);
}
