/*
 * Stateless click listener with an empty onClick, reused through its static INSTANCE.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class NoOpClickListener3 implements View.OnClickListener {
    public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

    @Override
    public final void onClick(View view) {
    }
}
