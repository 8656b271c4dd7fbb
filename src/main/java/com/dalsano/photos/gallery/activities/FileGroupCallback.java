/*
 * Runs one step of a recursive grouping. It records a value in a shared insertion-ordered map,
 * then calls the parent's groupFiles again with the same item list, map and final callback. The
 * map therefore collects one entry per processed item until a reset replaces its contents.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FileGroupCallback extends Lambda implements Function2 {
    final BaseActivity parent;
    final LinkedHashMap groupMap;
    final ArrayList items;
    final Function1 callback;
    final FileDirItem item;
    final int index;

    FileGroupCallback(BaseActivity parent, LinkedHashMap groupMap,
                      ArrayList items, Function1 callback,
                      FileDirItem item, int index) {
        super(2);
        this.parent = parent;
        this.groupMap = groupMap;
        this.items = items;
        this.callback = callback;
        this.item = item;
        this.index = index;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        this.processGroup(((Number) o1).intValue(), ((Boolean) o2).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * With reset false at index 2, the item's path maps to value and grouping resumes at index 3.
     * With reset true, only the empty-string key remains and the next index is items.size(), one
     * past the last element.
     */
    public final void processGroup(int value, boolean reset) {
        if (reset) {
            this.groupMap.clear();
            // Clearing first drops every entry gathered so far, including those for earlier paths.
            this.groupMap.put("", value);
            this.parent.groupFiles(this.items, this.items.size(), this.groupMap, this.callback);
        } else {
            // A repeated path overwrites its value but keeps its original place in the
            // LinkedHashMap's order.
            this.groupMap.put(item.getPath(), value);
            this.parent.groupFiles(this.items, index + 1, this.groupMap, this.callback);
        }

    }
}
