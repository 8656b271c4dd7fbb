/*
 * Positive button handler of the rename dialog, reached through RenameDialogSetup. It rejects an
 * empty or invalid name and a missing source. It then builds the target path beside the current
 * one and refuses it if that path is taken. Otherwise it applies the new path through
 * DialogHelper; on success it passes the path to the owner's callback and dismisses the dialog.
 * Each failure only shows a toast and leaves the dialog open.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.EditTextUtils;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.views.MyEditText;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

final class RenameItemClickListener implements View.OnClickListener {
    final RenameDialogSetup renameDialog;

    RenameItemClickListener(RenameDialogSetup renameDialog) {
        this.renameDialog = renameDialog;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.renameDialog.view;
        Intrinsics.checkExpressionValueIsNotNull(view2, "view");
        MyEditText renameItemName = (MyEditText) view2.findViewById(ViewIds.rename_item_name);
        Intrinsics.checkExpressionValueIsNotNull(renameItemName, "view.rename_item_name");
        // Despite its name, this holds only the typed file name until it is rebuilt into a full
        // path below.
        String newPath = EditTextUtils.getValue(renameItemName);
        if (newPath.length() == 0) {
            DialogHelper.toast(this.renameDialog.owner.getActivity(), R.string.empty_name);
        } else if (PathUtils.isAValidFilename(newPath)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.renameDialog.owner.getPath());
            if (FileUtils.fileExists(this.renameDialog.owner.getActivity(), this.renameDialog.owner.getPath())) {
                // The target keeps the source's parent: a parent of /sdcard/a and a name of b.jpg
                // give /sdcard/a/b.jpg, which must not already exist.
                StringBuilder sb = new StringBuilder();
                sb.append(PathUtils.getParentPath(this.renameDialog.owner.getPath()));
                sb.append("/");
                sb.append(newPath);
                newPath = sb.toString();
                if (FileUtils.fileExists(this.renameDialog.owner.getActivity(), newPath)) {
                    DialogHelper.toast(this.renameDialog.owner.getActivity(), R.string.name_taken);
                    return;
                }
                arrayList.add(newPath);
                // Only when applyNewPath returns true does the callback receive the new full path
                // and the dialog close; false leads to the unknown-error toast.
                if (DialogHelper.applyNewPath((Activity) this.renameDialog.owner.getActivity(), newPath)) {
                    this.renameDialog.owner.getCallback().invoke(newPath);
                    this.renameDialog.dialog.dismiss();
                    return;
                }
                DialogHelper.toast(this.renameDialog.owner.getActivity(), R.string.unknown_error_occurred);
                return;
            }
            BaseActivity activity = this.renameDialog.owner.getActivity();
            String sourceFileDoesntExist = this.renameDialog.owner.getActivity().getString(R.string.source_file_doesnt_exist);
            Intrinsics.checkExpressionValueIsNotNull(sourceFileDoesntExist, "activity.getString(R.str…source_file_doesnt_exist)");
            Object[] objArr = new Object[]{this.renameDialog.owner.getPath()};
            // The source-missing message is formatted with the current path as its single
            // argument.
            newPath = String.format(sourceFileDoesntExist, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(newPath, "java.lang.String.format(format, *args)");
            DialogHelper.toastText(activity, newPath);
        } else {
            DialogHelper.toast(this.renameDialog.owner.getActivity(), R.string.invalid_name);
        }
    }
}
