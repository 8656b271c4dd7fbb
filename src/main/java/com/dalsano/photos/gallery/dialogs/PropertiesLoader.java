/*
 * Computes a file item's size and its count of direct children, then posts the formatted size and
 * the count to PropertiesUiUpdater on the UI thread. For items that are not directories, it also
 * posts a second task that fills the date-taken row from the Medium through the owning
 * PropertiesDialog.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.FileSizeFormatter;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;

final class PropertiesLoader implements Runnable {
    final PropertiesDialog owner;
    final FileDirItem item;
    final Activity activity;
    final boolean includeHidden;
    final boolean showProgress;
    final View rootView;
    final Medium medium;

    PropertiesLoader(PropertiesDialog owner, FileDirItem item, Activity activity, boolean includeHidden, boolean showProgress, View rootView, Medium medium) {
        this.owner = owner;
        this.item = item;
        this.activity = activity;
        this.includeHidden = includeHidden;
        this.showProgress = showProgress;
        this.rootView = rootView;
        this.medium = medium;
    }

    @Override
    public final void run() {
        // Both the size and the count are computed before anything is posted, so the UI update
        // receives finished values.
        int directChildrenCount = this.item.getDirectChildrenCount(activity, includeHidden);
        Runnable r = new PropertiesUiUpdater(this, FileSizeFormatter.format(this.item.getProperSize(activity, includeHidden)), directChildrenCount);
        activity.runOnUiThread(r);
        // Posted after the size and count update, so on the UI thread the date row is filled after
        // them.
        if (!item.isDirectory()) {
           activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   owner.setPropertyValue(R.string.date, medium.getPropertiesDatetaken(), R.id.properties_date_taken);
               }
           });
        }
    }
}
