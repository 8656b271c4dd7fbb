/*
 * One-argument callback that receives a target path and saves the filtered image there. It shows a
 * saving toast, clears the default image view and the crop view, detaches and hides the filter
 * list, then starts a LoadBitmapTask thread that loads, filters and saves the full image.
 */
package com.dalsano.photos.gallery.activities;

import android.widget.ImageView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.models.FilterItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.theartofdev.edmodo.cropper.CropImageView;

final class SaveFilterCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final EditActivity activity;
    final FilterItem item;

    SaveFilterCallback(EditActivity activity, FilterItem item) {
        super(1);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        saveWithName((String) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void saveWithName(String it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        DialogHelper.toast(activity, R.string.saving);
        ((ImageView) activity.findCachedViewById(ViewIds.default_image_view)).setImageResource(0);
        ((CropImageView) activity.findCachedViewById(ViewIds.crop_image_view)).setImageBitmap(null);
        MyRecyclerView bottom_actions_filter_list = (MyRecyclerView) activity.findCachedViewById(ViewIds.bottom_actions_filter_list);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bottom_actions_filter_list, "bottom_actions_filter_list");
        // Removing the adapter detaches the filter thumbnails from the list before the list is
        // hidden.
        bottom_actions_filter_list.setAdapter(null);
        // The list is looked up again from the activity's view cache instead of reusing the
        // earlier reference.
        bottom_actions_filter_list = (MyRecyclerView) activity.findCachedViewById(ViewIds.bottom_actions_filter_list);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bottom_actions_filter_list, "bottom_actions_filter_list");
        ViewKt.beGone(bottom_actions_filter_list);
        // A new thread is needed because LoadBitmapTask blocks on its Glide load; the received
        // path becomes the save target.
        new Thread(new LoadBitmapTask(this, it)).start();
    }
}
