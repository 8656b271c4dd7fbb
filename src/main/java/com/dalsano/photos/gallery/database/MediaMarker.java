/*
 * Declares MediaMarker, an interface with no members.
 */
package com.dalsano.photos.gallery.database;

public interface MediaMarker {

}
