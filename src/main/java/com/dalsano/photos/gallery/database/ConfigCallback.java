package com.dalsano.photos.gallery.database;

/** Copy/move progress: start, the result, then the end. */
public interface ConfigCallback {
    void onStart();

    void onResult(boolean isCopy, boolean allSucceeded, boolean noneSucceeded, String destinationPath);

    void onEnd();
}
