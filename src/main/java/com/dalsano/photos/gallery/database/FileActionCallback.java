package com.dalsano.photos.gallery.database;

import java.util.ArrayList;

/** Copying media out of the vault: start, the result with the paths done, then the finish. */
public interface FileActionCallback {
    void onStart();

    void onComplete(boolean success, ArrayList<String> paths);

    void onFinish();
}
