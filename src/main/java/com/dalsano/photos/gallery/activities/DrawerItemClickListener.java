package com.dalsano.photos.gallery.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class DrawerItemClickListener implements d.d.c.k.a_2 {
    final DrawerItemsCallback holder;

    DrawerItemClickListener(DrawerItemsCallback holder) {

        this.holder = holder;

    }

    @Override
    public final boolean a(View view, int position, d.d.c.d.a.c_2<Object, RecyclerView.w> drawerItem) {
        kotlin.e.b.j.a(drawerItem, "drawerItem");
        // The identifier is cast to int, so only ids within int range select the intended item.
        int id = (int) drawerItem.getIdentifier();
        MainActivity.selectDrawerItem(holder.activity, id);
        return true;
    }
}
