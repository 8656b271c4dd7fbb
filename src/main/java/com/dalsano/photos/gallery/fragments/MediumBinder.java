package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.e.a.c_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class MediumBinder extends k implements c_2 {
    final AllPhotosFragment2 fragment;

    MediumBinder(AllPhotosFragment2 allPhotosFragment) {
        super(2);
        this.fragment = allPhotosFragment;
    }

    @Override
    public Object a(Object obj, Object obj2) {
        bindMedium(obj, (View) obj2);
        return p.a;
    }

    public final void bindMedium(Object obj, View view) {
        j.b(obj, "any");
        j.b(view, "view");
        // Anything that is not a Medium is ignored, so only media entries open; other values fall
        // through without any effect.
        if (obj instanceof Medium) {
            AllPhotosFragment2.openMedium(this.fragment, view, ((Medium) obj).getPath());
        }
    }
}
