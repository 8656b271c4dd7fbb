/*
 * Creates a .nomedia file in a directory through the DocumentFile API, then asks the media scanner
 * to rescan a given file before running the completion callback. If the directory cannot be
 * resolved as an existing directory, it shows an error snackbar and calls onDone directly. On the
 * success path, onDone is reached only through the scan callback.
 */
package com.dalsano.photos.gallery.extensions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.documentfile.provider.DocumentFile;

import com.dalsano.photos.gallery.R;
import android.app.Activity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateNoMediaFileTask extends Lambda<Unit> implements Function0<Unit> {
    final Activity activity;
    final String path;
    final File file;
    final Function0<Unit> onDone;

    CreateNoMediaFileTask(Activity activity, String path, File file, Function0<Unit> onDone) {
        super(0);
        this.activity = activity;
        this.path = path;
        this.file = file;
        this.onDone = onDone;
    }

    @Override
    public Unit invoke() {
        createNoMediaFile();
        return Unit.INSTANCE;
    }

    public final void createNoMediaFile() {
        DocumentFile documentFile = StorageExtensions.getDocumentFile(activity, path);
        // All three checks must pass: a null, missing or non-directory document goes to the error
        // branch.
        if (documentFile != null && documentFile.exists() && documentFile.isDirectory()) {
            documentFile.createFile("", ".nomedia");
            Context applicationContext = activity.getApplicationContext();
            // NoMediaCallbackAction only forwards to onDone, so completion waits until scanFile
            // calls it back.
            StorageExtensions.scanFile(applicationContext, file, new NoMediaCallbackAction(this));
        } else {
            // The snackbar is anchored to the first child of the activity's content frame. If that
            // child is absent, throwNpe ends the method before onDone runs.
            View view = activity.findViewById(android.R.id.content);
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
            }
            ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, SnackbarNoOpCallback.INSTANCE);
            onDone.invoke();
        }
    }
}
