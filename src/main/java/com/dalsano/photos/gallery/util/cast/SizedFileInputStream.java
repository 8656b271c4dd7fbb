/*
 * File stream whose available() reports the length passed in, not the bytes left, so callers see
 * the same size on every call.
 */
package com.dalsano.photos.gallery.util.cast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class SizedFileInputStream extends FileInputStream {
    final FileServer owner;
    final long length;

    SizedFileInputStream(FileServer servableFileFolder, File file, long length) throws FileNotFoundException {
        super(file);
        this.owner = servableFileFolder;
        this.length = length;
    }

    @Override
    public int available() {
        return (int) this.length;
    }
}
