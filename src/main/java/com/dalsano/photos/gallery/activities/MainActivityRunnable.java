/*
 * Inserts the drawer item held in a shared Kotlin reference into the main activity's drawer at
 * position 5.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.jvm.internal.Ref;

final class MainActivityRunnable implements Runnable {
    final MainActivity activity;
    final Ref.ObjectRef itemRef;

    MainActivityRunnable(MainActivity activity, Ref.ObjectRef itemRef) {
        this.activity = activity;
        this.itemRef = itemRef;
    }

    @Override
    public final void run() {
        // element is read when run executes, so whatever item the reference holds at that moment
        // is inserted.
        MainActivity.getDrawerResult(this.activity).addItemAtPosition((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) this.itemRef.element, 5);
    }
}
