package com.dalsano.photos.gallery.database;

import java.util.ArrayList;

/** Adding media to the vault: start, the result with the paths done, then the finish. */
public interface MediaActionCallback {
    void onStart();

    void onComplete(boolean success, ArrayList<String> paths);

    void onFinish();
}
