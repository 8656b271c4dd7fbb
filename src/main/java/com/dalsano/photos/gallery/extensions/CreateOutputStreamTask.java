/*
 * Opens an OutputStream for a FileDirItem through the DocumentFile API and hands it to onStream.
 * It first resolves a document for the item's path, optionally falling back to its parent
 * directory. If the file is not on disk, it creates the file in that document. It then opens the
 * stream through the content resolver. Each failure path shows a snackbar and calls onStream with
 * null, so the callback must accept null.
 */
package com.dalsano.photos.gallery.extensions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.documentfile.provider.DocumentFile;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import android.app.Activity;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateOutputStreamTask extends Lambda<Unit> implements Function0<Unit> {
    final Activity activity;
    final FileDirItem item;
    final boolean tryParent;
    final Function1<OutputStream, Unit> onStream;

    CreateOutputStreamTask(Activity activity, FileDirItem item, boolean tryParent, Function1<OutputStream, Unit> onStream) {
        super(0);
        this.activity = activity;
        this.item = item;
        this.tryParent = tryParent;
        this.onStream = onStream;
    }

    @Override
    public Unit invoke() {
        createOutputStream();
        return Unit.INSTANCE;
    }

    public final void createOutputStream() {
        DocumentFile documentFile = StorageExtensions.getDocumentFile(activity, item.getPath());
        // The parent lookup is tried only when the item's own path gives no document and tryParent
        // is set.
        if (documentFile == null && tryParent) {
            documentFile = StorageExtensions.getDocumentFile(activity, item.getParentPath());
        }
        // Neither lookup produced a document, so the formatted item path is reported and onStream
        // gets null.
        if (documentFile == null) {
            String error = String.format(activity.getString(R.string.could_not_create_file), item.getPath());
            View view = activity.findViewById(android.R.id.content);
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
            }
            ViewKt.showSnackbar(childAt, error, 0, SnackbarNoOpCallback.INSTANCE);
            onStream.invoke(null);
            return;
        }

        // Existence is tested with java.io.File on the raw path. If the file is absent,
        // documentFile is replaced by a new child named item.getName(), created in the document
        // resolved above.
        if (!new File(item.getPath()).exists()) {
            documentFile = documentFile.createFile("", item.getName());
        }
        // createFile can return null, which falls to the same could-not-create error as a missing
        // document.
        if (documentFile != null && documentFile.exists()) {
            try {
                Context applicationContext = activity.getApplicationContext();
                // The stream is not closed here, so closing it is up to onStream.
                onStream.invoke(applicationContext.getContentResolver().openOutputStream(documentFile.getUri()));
            } catch (FileNotFoundException e) {
                Crashlytics.logException(e);
                View view = activity.findViewById(android.R.id.content);
                ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
                View childAt = group != null ? group.getChildAt(0) : null;
                if (childAt == null) {
                    Intrinsics.throwNpe();
                }
                ViewKt.showSnackbar(childAt, e.toString(), 0, SnackbarNoOpCallback.INSTANCE);
                onStream.invoke(null);
            }
        } else {
            String error = String.format(activity.getString(R.string.could_not_create_file), item.getPath());
            View view = activity.findViewById(android.R.id.content);
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
            }
            ViewKt.showSnackbar(childAt, error, 0, SnackbarNoOpCallback.INSTANCE);
            onStream.invoke(null);
        }
    }
}
