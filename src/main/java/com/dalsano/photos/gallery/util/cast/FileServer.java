package com.dalsano.photos.gallery.util.cast;

import java.io.File;

import fi.iki.elonen.SimpleWebServer;

/**
 * The local HTTP server that hands the files of one folder to the cast device, quietly (no request
 * log).
 */
class FileServer extends SimpleWebServer {
    FileServer(String host, int port, File folder) {
        super(host, port, folder, true);
    }
}
