/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.dalsano.photos.gallery.helpers;

public final class ThemeSwitchMap {

}
