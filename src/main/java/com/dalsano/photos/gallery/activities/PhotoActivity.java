/*
 * Photo viewer screen built on PhotoVideoActivity. It adds a lazily built cache for view lookups
 * and does nothing in setupVideoHandling.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public final class PhotoActivity extends PhotoVideoActivity {
    private HashMap _$_findViewCache;

    /**
     * Looks up a view by id once and keeps it in the map. A null result is stored too, but since
     * null is treated as a miss, a missing view is looked up again on every call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View) this._$_findViewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void setupVideoHandling() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The flag is set before super.onCreate runs, so the value is already in place while the
        // parent creates the screen.
        this.setWindowTranslucentFlag(false);
        super.onCreate(bundle);
    }
}
