/*
 * Listens to the content adapter and replays each change on the AdPositionMapper, converting
 * content positions to adjusted positions through its positioning object. Before inserts, removals
 * and full changes, the item count is synced to positioning. The mapper's content change strategy
 * then decides whether the change goes out as a precise range or as notifyDataSetChanged.
 */
package com.dalsano.photos.gallery.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.MoPubRecyclerAdapter;

// Translates content adapter changes into positions that account for placed ads
class AdDataObserver extends RecyclerView.AdapterDataObserver {
    final AdPositionMapper wrapper;

    AdDataObserver(AdPositionMapper adPositionMapper) {
        this.wrapper = adPositionMapper;
    }

    @Override
    public void onChanged() {
        this.wrapper.positioning.setItemCount(this.wrapper.contentAdapter.getItemCount());
        this.wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        // Maps the first and last changed content positions, so the notified span also covers any
        // ads between them. For example, items 2..4 mapped to 2 and 5 give a range of 4 slots
        // starting at 2.
        int adjustedPosition = this.wrapper.positioning.getAdjustedPosition((i + i2) - 1);
        int adjustedPosition2 = this.wrapper.positioning.getAdjustedPosition(i);
        this.wrapper.notifyItemRangeChanged(adjustedPosition2, (adjustedPosition - adjustedPosition2) + 1);
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        int adjustedPosition = this.wrapper.positioning.getAdjustedPosition((i + i2) - 1);
        i = this.wrapper.positioning.getAdjustedPosition(i);
        i2 = (adjustedPosition - i) + 1;
        if (obj != null) {
            this.wrapper.notifyItemRangeChanged(i, i2, obj);
        } else {
            this.wrapper.notifyItemRangeChanged(i, i2);
        }
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        // The adjusted start is read before positioning is updated, so it reflects the layout the
        // view currently shows.
        int adjustedPosition = this.wrapper.positioning.getAdjustedPosition(i);
        int itemCount = this.wrapper.contentAdapter.getItemCount();
        this.wrapper.positioning.setItemCount(itemCount);
        boolean atEnd = i + i2 >= itemCount;
        // Falls back to a full refresh when ads are kept fixed, or when ads are inserted at the
        // end and this insert reaches the end (for example i=8, i2=2, itemCount=10). Otherwise
        // each inserted item shifts the ads after i by one slot.
        if (MoPubRecyclerAdapter.ContentChangeStrategy.KEEP_ADS_FIXED == this.wrapper.strategy || !(MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END != this.wrapper.strategy || !atEnd)) {
            this.wrapper.notifyDataSetChanged();
            return;
        }
        for (int i3 = 0; i3 < i2; i3++) {
            this.wrapper.positioning.insertItem(i);
        }
        this.wrapper.notifyItemRangeInserted(adjustedPosition, i2);
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        this.wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        int adjustedPosition = this.wrapper.positioning.getAdjustedPosition(i);
        int itemCount = this.wrapper.contentAdapter.getItemCount();
        this.wrapper.positioning.setItemCount(itemCount);
        boolean atEnd = i + i2 >= itemCount;
        if (MoPubRecyclerAdapter.ContentChangeStrategy.KEEP_ADS_FIXED != this.wrapper.strategy && (MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END != this.wrapper.strategy || !atEnd)) {
            // The adjusted count before removal uses the old content count (itemCount + i2), so
            // the difference afterwards also counts ads dropped along with the items. The start
            // moves back by those extra ads: removing 2 items that also drop one ad gives
            // removedCount 3 and a start one slot earlier.
            int adjustedCount = this.wrapper.positioning.getAdjustedCount(itemCount + i2);
            for (int i3 = 0; i3 < i2; i3++) {
                this.wrapper.positioning.removeItem(i);
            }
            int removedCount = adjustedCount - this.wrapper.positioning.getAdjustedCount(itemCount);
            this.wrapper.notifyItemRangeRemoved(adjustedPosition - (removedCount - i2), removedCount);
            return;
        }
        this.wrapper.notifyDataSetChanged();
    }
}
