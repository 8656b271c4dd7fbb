package com.dalsano.photos.gallery.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

final class DrawerItemClickListener2 implements d.d.c.k.a_2 {
    final MainPairConsumer parent;

    DrawerItemClickListener2(MainPairConsumer mainPairConsumer) {
        this.parent = mainPairConsumer;
    }

    @Override
    public final boolean a(View view, int position, d.d.c.d.a.c_2<Object, RecyclerView.w> drawerItem) {
        Intrinsics.checkExpressionValueIsNotNull(drawerItem, "drawerItem");
        int identifier = (int) drawerItem.getIdentifier();
        MainActivity.selectDrawerItem(this.parent.activity, identifier);
        return true;
    }
}
