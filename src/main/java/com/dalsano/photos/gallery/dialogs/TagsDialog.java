/*
 * Builds a tag list dialog. The constructor inflates one row per Tags entry, titles it with the
 * contact name in the primary color and wires its icon to TagIconClickListener. The AlertDialog
 * gets add-tag, OK and remove buttons, and is passed with a TagsDialogSetup to
 * DialogHelper.setupDialog. Results go out through the Boolean and Integer callback, and
 * makeIconsVisible reveals every MyIcon in a view tree.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.models.Tags;
import com.dalsano.photos.gallery.views.MyIcon;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TagsDialog {
    /**
     * Receives a flag and a contact id; dismissWithContact always sends false with the id of the
     * clicked tag.
     */
    private final Function2<Boolean, Integer, Unit> callback;
    private AlertDialog dialog;

    public final Function2<Boolean, Integer, Unit> getCallback() {
        return this.callback;
    }

    public TagsDialog(Activity activity, List<Tags> list, Function2<? super Boolean, ? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(list, "contacts");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_tags, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        LinearLayout tagsHolder = (LinearLayout) inflate.findViewById(ViewIds.tags_holder);
        LayoutInflater from = LayoutInflater.from(activity);
        // An empty list leaves the holder without rows, but the dialog is still built.
        for (final Tags tag : list) {
            View itemTagBinding = from.inflate(R.layout.tag_item, tagsHolder, false);
            TextView tagTitle = (MyTextView) itemTagBinding.findViewById(ViewIds.tag_title);
            tagTitle.setText(tag.getContactName());
            tagTitle.setTextColor(AppConfig.getConfig(activity).getPrimaryColor());
            ((MyIcon) itemTagBinding.findViewById(ViewIds.tag_icon)).setOnClickListener(new TagIconClickListener(tag, this, from, tagsHolder, activity));
            // findViewById also matches the view it is called on, so the lookup below returns
            // tagsHolder itself and each row is appended to it in list order.
            Intrinsics.checkExpressionValueIsNotNull(tagsHolder, "tagsView");
            ((LinearLayout) tagsHolder.findViewById(ViewIds.tags_holder)).addView(itemTagBinding);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AppConfig.getConfig(activity).getDialogTheme());
        // Null listeners mean the builder adds no click handling beyond the default dismiss;
        // TagsDialogSetup receives the dialog, this object, the activity and both views.
        builder.setNegativeButton(activity.getString(R.string.add_tag), null);
        builder.setPositiveButton(activity.getString(R.string.ok), null);
        builder.setNeutralButton(activity.getString(R.string.remove), null);
        AlertDialog create = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "this");
        DialogHelper.setupDialog(activity, inflate, create, 0, new TagsDialogSetup(create, this, activity, inflate, tagsHolder));
        Intrinsics.checkExpressionValueIsNotNull(create, "builder.create().apply {\u2026}\n            }\n        }");
        // The field is assigned last, so dismissWithContact can only work once construction has
        // finished.
        this.dialog = create;
    }

    /**
     * Reports before dismissing, so the callback runs while the dialog is still open.
     */
    public final void dismissWithContact(int i) {
        this.callback.invoke(Boolean.valueOf(false), Integer.valueOf(i));
        this.dialog.dismiss();
    }

    /**
     * Collects the direct children into a list first, then makes each MyIcon visible and recurses
     * into every other ViewGroup; a MyIcon itself is not descended into. For a group holding a
     * MyIcon and a LinearLayout with one more MyIcon, both icons become visible.
     */
    public final void makeIconsVisible(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "view");
        Iterable indices = RangesKt.until(0, viewGroup.getChildCount());
        Collection<View> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            arrayList.add(viewGroup.getChildAt(((IntIterator) it).nextInt()));
        }
        for (View view : arrayList) {
            if (view instanceof MyIcon) {
                ViewKt.beVisible(view);
            } else if (view instanceof ViewGroup) {
                makeIconsVisible((ViewGroup) view);
            }
        }
    }
}
