/*
 * Receives one answer in a step-by-step selection over a list of items driven by
 * BaseActivity.selectNextItem. It records the answer in the shared selections map and asks for the
 * next step. A root answer replaces all entries with a single entry under the empty key. Any other
 * answer is stored under this item's path.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

final class ItemSelectionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final BaseActivity owner;
    final LinkedHashMap selections;
    final ArrayList items;
    final String title;
    final kotlin.jvm.functions.Function1 callback;
    final FileDirItem item;
    final int index;

    ItemSelectionCallback(BaseActivity baseActivity, LinkedHashMap linkedHashMap, ArrayList arrayList, String title, kotlin.jvm.functions.Function1 callback, FileDirItem fileDirItem, int index) {
        super(2);
        this.owner = baseActivity;
        this.selections = linkedHashMap;
        this.items = arrayList;
        this.title = title;
        this.callback = callback;
        this.item = fileDirItem;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object selected, Object isRoot) {
        onItemSelected(((Number) selected).intValue(), ((Boolean) isRoot).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onItemSelected(int selected, boolean isRoot) {
        if (isRoot) {
            this.selections.clear();
            this.selections.put("", selected);
            BaseActivity baseActivity = this.owner;
            ArrayList arrayList = this.items;
            // Passing items.size() as the next index points past the last item. For example, with
            // 5 items it passes 5, while the last valid index is 4.
            baseActivity.selectNextItem(arrayList, this.title, arrayList.size(), this.selections, this.callback);
            return;
        }
        this.selections.put(this.item.getPath(), selected);
        // Answering item 2 leads to a request for index 3. A repeated path overwrites its earlier
        // answer in the map.
        this.owner.selectNextItem(this.items, this.title, this.index + 1, this.selections, this.callback);
    }
}
