package com.dalsano.photos.gallery.database;

/** Copy/move outcome: the task calls one of onStart (cancelled), onResult or onEnd (failed). */
public interface ConfigCallback {
    void onStart();

    void onResult(boolean isCopy, boolean allSucceeded, boolean noneSucceeded, String destinationPath);

    void onEnd();
}
