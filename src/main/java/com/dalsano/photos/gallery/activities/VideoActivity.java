/*
 * PhotoVideoActivity variant that marks the window translucent before the base onCreate runs. It
 * leaves the content layout and the extra views empty, and it caches view lookups by id in a map.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public final class VideoActivity extends PhotoVideoActivity {
    private HashMap viewCache;

    @Override
    public View findViewCached(int i) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        // A null result is stored too, but a stored null looks the same as a miss, so findViewById
        // is tried again next time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void initContentLayout() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The flag is set before super.onCreate, so the base setup runs with it already in place.
        setWindowTranslucentFlag(true);
        super.onCreate(bundle);
    }

    @Override
    public void initExtraViews() {
        // do nothing
    }
}
