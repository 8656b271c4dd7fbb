/*
 * Click listener for one tag row's icon in TagsDialog. Clicking it closes the dialog and reports
 * the tag's contact id through dismissWithContact, which passes false and that id to the dialog's
 * callback.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsano.photos.gallery.models.Tags;

final class TagIconClickListener implements View.OnClickListener {
    final Tags tag;
    final TagsDialog dialog;
    final LayoutInflater inflater;
    final LinearLayout layout;
    final Activity activity;

    TagIconClickListener(Tags tag, TagsDialog dialog, LayoutInflater inflater, LinearLayout layout, Activity activity) {
        this.tag = tag;
        this.dialog = dialog;
        this.inflater = inflater;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissWithContact(tag.getContactId());
    }
}
