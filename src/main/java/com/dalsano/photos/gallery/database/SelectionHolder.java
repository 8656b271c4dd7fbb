/*
 * Declares four selection operations: get selected ids, set one position, set all, select one.
 */
package com.dalsano.photos.gallery.database;

import java.util.HashSet;

public interface SelectionHolder {

    HashSet<Integer> getSelectedIds();

    void setSelected(boolean selected, int position);

    void setAllSelected(boolean selected, int count);

    void select(int i);

}
