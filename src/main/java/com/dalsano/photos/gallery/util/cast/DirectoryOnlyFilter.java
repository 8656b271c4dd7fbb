/*
 * Filename filter that accepts an entry only when the name, resolved against the listed directory,
 * is itself a directory.
 */
package com.dalsano.photos.gallery.util.cast;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryOnlyFilter implements FilenameFilter {
    final FileServer owner;

    DirectoryOnlyFilter(FileServer servableFileFolder) {
        this.owner = servableFileFolder;
    }

    @Override
    public boolean accept(File file, String str) {
        return new File(file, str).isDirectory();
    }
}
