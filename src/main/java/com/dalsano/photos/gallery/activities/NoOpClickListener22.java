/*
 * Shared single INSTANCE of a click listener with an empty onClick.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class NoOpClickListener22 implements View.OnClickListener {
    public static final NoOpClickListener22 INSTANCE = new NoOpClickListener22();

    @Override
    public final void onClick(View view) {
    }
}
