/*
 * Tints a toolbar's overflow icon on each global layout pass. The listener never unregisters
 * itself, so the tint is applied again whenever the tree is laid out.
 */
package com.dalsano.photos.gallery.extensions;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

final class ToolbarOverflowTinter implements ViewTreeObserver.OnGlobalLayoutListener {
    final Toolbar toolbar;
    final int tintColor;

    ToolbarOverflowTinter(Toolbar toolbar, int tintColor) {
        this.toolbar = toolbar;
        this.tintColor = tintColor;
    }

    @Override
    public final void onGlobalLayout() {
        // A null toolbar or a missing overflow icon makes the pass do nothing.
        if(this.toolbar != null && this.toolbar.getOverflowIcon() != null) {
            Drawable overflowIcon = this.toolbar.getOverflowIcon();
            DrawableCompat.setTint(DrawableCompat.wrap(overflowIcon), this.tintColor);
        }
    }
}
