/*
 * Checks the save-as dialog's name and extension and turns them into a target path. A click reads
 * both fields and rejects empty or invalid input with a toast while leaving the dialog open. If
 * the file already exists it asks for overwrite confirmation; otherwise it passes the path to the
 * parent's callback and dismisses the dialog. The directory is read from the shared path holder at
 * click time.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.EditTextUtils;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.views.MyEditText;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

final class SaveAsConfirmListener implements View.OnClickListener {
    final SaveAsDialogSetup saveAsParams;

    SaveAsConfirmListener(final SaveAsDialogSetup saveAsParams) {
        this.saveAsParams = saveAsParams;
    }

    @Override
    public final void onClick(View view) {
        String name = EditTextUtils.getValue((MyEditText) this.saveAsParams.view.findViewById(ViewIds.save_as_name));
        String extension = EditTextUtils.getValue((MyEditText) this.saveAsParams.view.findViewById(ViewIds.save_as_extension));
        boolean extensionEmpty = false;
        boolean nameEmpty = name.length() == 0;
        // The name is checked before the extension, so when both are empty only the name toast
        // appears.
        if (nameEmpty) {
            DialogHelper.showToast(this.saveAsParams.parent.getActivity(), R.string.filename_cannot_be_empty);
            return;
        }
        if (extension.length() == 0) {
            extensionEmpty = true;
        }
        if (extensionEmpty) {
            DialogHelper.showToast(this.saveAsParams.parent.getActivity(), R.string.extension_cannot_be_empty);
            return;
        }
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(name);
        nameBuilder.append(".");
        nameBuilder.append(extension);
        String filename = nameBuilder.toString();
        StringBuilder pathBuilder = new StringBuilder();
        // Trailing slashes are trimmed before one is appended. For example, directory
        // "/sdcard/Pictures/" with name "photo" and extension "jpg" gives
        // "/sdcard/Pictures/photo.jpg", and a bare "/" trims to empty and gives "/photo.jpg".
        pathBuilder.append(StringsKt.trimEnd((String) saveAsParams.pathHolder.element, new char[]{'/'}));
        pathBuilder.append('/');
        pathBuilder.append(filename);
        final String newPath = pathBuilder.toString();
        // Only the file name part is checked for invalid characters, not the directory.
        if (!PathUtils.isValidFileName(filename)) {
            DialogHelper.showToast(this.saveAsParams.parent.getActivity(), R.string.filename_invalid_characters);
        } else if (FileUtils.fileExists(this.saveAsParams.parent.getActivity(), newPath)) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String template = this.saveAsParams.parent.getActivity().getString(R.string.file_already_exists_overwrite);
            Intrinsics.checkExpressionValueIsNotNull(template, "activity.getString(R.str\u2026already_exists_overwrite)");
            Object[] formatArgs = new Object[]{filename};
            String message = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            // The new path is handed to an OverwriteConfirmListener and this dialog stays open.
            new ConfirmDialog(this.saveAsParams.parent.getActivity(), message, R.string.deletion_confirmation, R.string.ok, R.string.cancel, new OverwriteConfirmListener(this, newPath));
        } else {
            this.saveAsParams.parent.getCallback().invoke(newPath);
            this.saveAsParams.dialog.dismiss();
        }
    }
}
