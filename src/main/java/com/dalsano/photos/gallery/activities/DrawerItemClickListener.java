/*
 * Drawer click listener that passes the clicked item's identifier to MainActivity.selectDrawerItem
 * for the holder's activity.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class DrawerItemClickListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final DrawerItemsCallback holder;

    DrawerItemClickListener(DrawerItemsCallback holder) {

        this.holder = holder;

    }

    @Override
    public final boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(drawerItem, "drawerItem");
        // The identifier is a long; the cast keeps only its low 32 bits.
        int id = (int) drawerItem.getIdentifier();
        MainActivity.selectDrawerItem(holder.activity, id);
        // Returning true reports the click as handled to the drawer library.
        return true;
    }
}
