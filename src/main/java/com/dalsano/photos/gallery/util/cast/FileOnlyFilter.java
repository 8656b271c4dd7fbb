/*
 * Filename filter that keeps an entry only when the name, resolved against the listed directory,
 * is a regular file.
 */
package com.dalsano.photos.gallery.util.cast;

import java.io.File;
import java.io.FilenameFilter;

class FileOnlyFilter implements FilenameFilter {
    final FileServer owner;

    FileOnlyFilter(FileServer servableFileFolder) {
        this.owner = servableFileFolder;
    }

    @Override
    public boolean accept(File file, String str) {
        return new File(file, str).isFile();
    }
}
