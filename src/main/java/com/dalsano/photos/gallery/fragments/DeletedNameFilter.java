package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;

final class DeletedNameFilter extends k implements b_2 {
    final ArrayList items;

    DeletedNameFilter(ArrayList arrayList) {
        super(1);
        this.items = arrayList;
    }

    @Override
    public Object a(Object obj) {
        return Boolean.valueOf(isDeletedItem((ThumbnailItem) obj));
    }

    public final boolean isDeletedItem(ThumbnailItem thumbnailItem) {
        j.b(thumbnailItem, "it");
        Iterable<FileDirItem> iterable = this.items;
        Collection arrayList = new ArrayList(kotlin.a.j.a(iterable, 10));
        // Every element of items must be a FileDirItem, or the loop throws ClassCastException. The
        // name list is rebuilt on each call.
        for (FileDirItem name : iterable) {
            arrayList.add(name.getName());
        }
        // A non-Medium item is tested with a null name.
        Medium medium = (Medium) (!(thumbnailItem instanceof Medium) ? null : thumbnailItem);
        return kotlin.a.j.a(arrayList, medium != null ? medium.getName() : null);
    }
}
