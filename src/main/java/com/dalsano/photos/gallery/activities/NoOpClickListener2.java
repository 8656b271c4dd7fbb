/*
 * Click listener whose onClick does nothing, shared through one static INSTANCE.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
