/*
 * String list preset with two index page names, index.html before index.htm.
 */
package com.dalsano.photos.gallery.util.cast;

import java.util.ArrayList;

final class IndexFileList extends ArrayList<String> {
    IndexFileList() {
        this.add("index.html");
        this.add("index.htm");
    }
}
