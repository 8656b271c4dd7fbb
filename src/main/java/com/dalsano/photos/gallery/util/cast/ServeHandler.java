package com.dalsano.photos.gallery.util.cast;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.util.Map;

/**
 * Pluggable file responder. canServeFile decides whether a handler applies to a given file, and
 * serve builds the response from the request URI, headers, session and MIME type.
 */
public interface ServeHandler {
    /**
     * Returns true, if the current {@link ServeHandler} handles the file.
     *
     * @param absolutePath The absolute path of the file in the filesystem.
     * @return True, if this {@link ServeHandler} handles the file. Otherwise, false.
     */
    boolean canServeFile(String absolutePath, File file);

    /**
     * Returns the response for the filesystem file.
     *
     * @param baseUri      The requested URI.
     * @param headers      The incoming request headers.
     * @param session      The current session of the server.
     * @param file         The direct file in the system mapped to the URI.
     * @param mimeTypeForFile The mime type for the file.
     */
    NanoHTTPD.Response serve(String baseUri, Map<String, String> headers,
                           NanoHTTPD.IHTTPSession session, File file, String mimeTypeForFile);


}
