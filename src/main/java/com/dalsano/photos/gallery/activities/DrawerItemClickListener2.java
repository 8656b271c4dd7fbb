/*
 * Drawer click listener installed by MainPairConsumer. It reads the clicked item's identifier and
 * passes it to MainActivity.selectDrawerItem for that consumer's activity.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

final class DrawerItemClickListener2 implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final MainPairConsumer parent;

    DrawerItemClickListener2(MainPairConsumer mainPairConsumer) {
        this.parent = mainPairConsumer;
    }

    @Override
    public final boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        Intrinsics.checkExpressionValueIsNotNull(drawerItem, "drawerItem");
        // The ids set by the drawer configurers (100, 101 and 102) survive this long-to-int cast
        // unchanged.
        int identifier = (int) drawerItem.getIdentifier();
        MainActivity.selectDrawerItem(this.parent.activity, identifier);
        return true;
    }
}
