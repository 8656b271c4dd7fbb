/*
 * Positive button handler of the create-folder dialog, installed by FolderDialogSetup. It reads
 * the folder name and checks, in order, that it is not empty, that PathUtils accepts it as a file
 * name, and that nothing already exists under that name in the owner's path. The first check that
 * fails shows its message in the folder error label through the owner's showError, and the dialog
 * stays open. When all three pass, it hands the full path and the dialog to the owner's
 * createFolder.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.EditTextUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.views.MyEditText;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class CreateFolderClickListener implements View.OnClickListener {
    final FolderDialogSetup setup;

    CreateFolderClickListener(FolderDialogSetup setup) {
        this.setup = setup;
    }

    @Override
    public final void onClick(View v) {
        View view = this.setup.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        MyEditText folderName = (MyEditText) view.findViewById(ViewIds.folder_name);
        Intrinsics.checkExpressionValueIsNotNull(folderName, "view.folder_name");
        String name = EditTextUtils.getValue(folderName);
        // Emptiness is tested before validity, so an empty field always shows the empty-name
        // message rather than the invalid-name one.
        if (name.length() == 0) {
            CreateFolderDialog owner = this.setup.owner;
            View view2 = this.setup.view;
            Intrinsics.checkExpressionValueIsNotNull(view2, "view");
            TextView folderError = (TextView) view2.findViewById(ViewIds.folder_error);
            Intrinsics.checkExpressionValueIsNotNull(folderError, "view.folder_error");
            String string = this.setup.owner.getActivity().getString(R.string.empty_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.empty_name)");
            owner.showError(folderError, string);
        } else if (PathUtils.isAValidFilename(name)) {
            // Existence is checked with java.io.File against the owner's path, while the path
            // handed on is built as a string; owner path /sdcard/DCIM and name Trips give
            // /sdcard/DCIM/Trips.
            File directory = new File(this.setup.owner.getPath(), name);
            if (!directory.exists()) {
                CreateFolderDialog owner2 = this.setup.owner;
                StringBuilder sb = new StringBuilder();
                sb.append(this.setup.owner.getPath());
                sb.append("/");
                sb.append(name);
                String path = sb.toString();
                AlertDialog dialog = this.setup.dialog;
                Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
                // Returns right after handing over, so the name-taken message below is reached
                // only when the directory already exists.
                owner2.createFolder(path, dialog);
                return;
            }
            CreateFolderDialog owner4 = this.setup.owner;
            View view3 = this.setup.view;
            Intrinsics.checkExpressionValueIsNotNull(view3, "view");
            TextView folderError2 = (TextView) view3.findViewById(ViewIds.folder_error);
            Intrinsics.checkExpressionValueIsNotNull(folderError2, "view.folder_error");
            String string2 = this.setup.owner.getActivity().getString(R.string.name_taken);
            Intrinsics.checkExpressionValueIsNotNull(string2, "activity.getString(R.string.name_taken)");
            owner4.showError(folderError2, string2);
        } else {
            CreateFolderDialog owner5 = this.setup.owner;
            View view4 = this.setup.view;
            Intrinsics.checkExpressionValueIsNotNull(view4, "view");
            TextView folderError3 = (TextView) view4.findViewById(ViewIds.folder_error);
            Intrinsics.checkExpressionValueIsNotNull(folderError3, "view.folder_error");
            String string3 = this.setup.owner.getActivity().getString(R.string.invalid_name);
            Intrinsics.checkExpressionValueIsNotNull(string3, "activity.getString(R.string.invalid_name)");
            owner5.showError(folderError3, string3);
        }
    }
}
