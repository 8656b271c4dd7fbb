/*
 * Summarises which kinds of media a list of Medium contains as a bit mask.
 */
package com.dalsano.photos.gallery.extensions;

import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;

public final class DirMediaTypesKt {
    // Bit flags: 1 images, 2 videos, 4 GIFs, 8 RAWs
    public static final int getDirMediaTypes(ArrayList<Medium> media) {
        // Each kind gets its own pass, which stops at the first match, and adds its bit at most
        // once, so the sum equals a bitwise OR. For example, one video plus one GIF gives 2 + 4 =
        // 6, and an empty list gives 0.
        int types = 0;

        boolean hasImage = false;
        for (Medium medium : media) {
            if (medium.isImage()) {
                hasImage = true;
                break;
            }
        }
        if (hasImage) {
            types += 1;
        }

        boolean hasVideo = false;
        for (Medium medium : media) {
            if (medium.isVideo()) {
                hasVideo = true;
                break;
            }
        }
        if (hasVideo) {
            types += 2;
        }

        boolean hasGif = false;
        for (Medium medium : media) {
            if (medium.isGif()) {
                hasGif = true;
                break;
            }
        }
        if (hasGif) {
            types += 4;
        }

        boolean hasRaw = false;
        for (Medium medium : media) {
            if (medium.isRaw()) {
                hasRaw = true;
                break;
            }
        }
        if (hasRaw) {
            types += 8;
        }

        return types;
    }
}
