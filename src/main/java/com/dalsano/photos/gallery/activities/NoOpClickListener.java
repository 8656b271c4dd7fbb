/*
 * One shared click listener that does nothing when clicked, so the same instance can be set on any
 * number of views.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
