/*
 * Background task that hides folders from media scanning by placing a .nomedia file in each. The
 * constructor switches off media scanning and the back action in preferences and prepares a
 * processing dialog. doInBackground shows the dialog and runs processFolder on each folder that
 * exists. processFolder updates the media database for every entry under the folder, then places
 * the .nomedia file in one of three ways. Each way leads to a callback that appends to
 * resultItems. onPostExecute calls finish, which restores the two preferences, dismisses the
 * dialog and reports to the listener.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.database.FolderHideListener;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment;
import com.dalsano.photos.gallery.extensions.AppServices;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

public final class NoMediaTask extends AsyncTask<ArrayList<FileDirItem>, Void, Boolean> {

    private final BaseActivity activity;
    /**
     * Folders hidden so far. It is filled by the callbacks through getResultItems and passed to
     * the listener in finish.
     */
    private ArrayList<FileDirItem> resultItems;
    private ArrayList<FileDirItem> items;
    private WeakReference<ProcessingDialogFragment> dialogRef;
    private final ProcessingDialogFragment heldDialog;
    private final MediaDao mediaUpdater;
    /**
     * Checked before each folder. When set, doInBackground stops with false and finish reports
     * onUserCancelled.
     */
    private boolean cancelled;
    private WeakReference<FolderHideListener> listenerRef;
    /**
     * Size of the whole input list, including paths that do not exist. finish uses it to decide
     * whether every folder was hidden.
     */
    private int totalCount;
    private int existingCount;

    public NoMediaTask(BaseActivity activity, FolderHideListener listener) {
        this.activity = activity;
        resultItems = new ArrayList<>();
        items = new ArrayList<>();
        // Held weakly for every use, and strongly by heldDialog, so it is not collected before it
        // is shown or dismissed.
        heldDialog = ProcessingDialogFragment.Companion.newInstance(R.string.processing);
        dialogRef = new WeakReference<>(heldDialog);
        mediaUpdater = AppServices.getDatabase(this.activity).getMediaDao();
        AppServices.getPreferences(this.activity).setDisableMediaScan(true);
        AppServices.getPreferences(this.activity).setDisableBack(true);
        // Held weakly, so finish reports nothing once the listener is gone.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Static accessor that the callbacks use to reach resultItems.
     */
    public static final ArrayList getResultItems(NoMediaTask $this) {
        return $this.resultItems;
    }

    // Hides a folder by placing a .nomedia file in it.
    private final void processFolder(FileDirItem item) {
        String path = item.getPath();
        // The reserved folder is never hidden; it is skipped without being added to the results.
        if (TextUtils.equals(path, AppServices.getReservedFolderPath(activity))) {
            return;
        }
        File file = new File(path, ".nomedia");
        // The top-down walk visits the folder itself first, then every file and subfolder beneath
        // it. Each path goes to updateFile with false before the .nomedia file is placed.
        for (Iterator<File> iterator = FilesKt.walk(new File(path), FileWalkDirection.TOP_DOWN).iterator(); iterator.hasNext();) {
            File it = iterator.next();
            String path1 = it.getPath();
            mediaUpdater.updateFile(path1, false);
        }
        // An existing .nomedia file is reused. Otherwise it is created through document access
        // when required, or else directly.
        if (file.exists()) {
            DialogHelper.processFile(activity, file, new AddFileCallback(this, item, path));
        } else if (FileUtils.needsDocumentAccess(activity, path)) {
            BaseActivity activity2 = activity;
            String absolutePath = file.getAbsolutePath();
            activity2.handleDocumentAccess(absolutePath, new NoMediaCreator(this, path, file, item));
        } else {
            try {
                // The callback is built only if the file exists afterwards. An exception is logged
                // and the folder stays out of the results.
                file.createNewFile();
                if (file.exists()) {
                    DialogHelper.processFile(activity, file, new ItemAddedCallback(this, item, path));
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    @Override
    protected Boolean doInBackground(ArrayList<FileDirItem>... params) {
        boolean z = false;
        // With no argument list the task reports false, which finish turns into onDeleteFailed
        // unless cancelled is set.
        if (params.length == 0) {
            return z;
        }
        items = params[0];
        totalCount = items.size();
        existingCount = 0;
        for (FileDirItem fileDirItem : items) {
            File file = new File(fileDirItem.getPath());
            if (file.exists()) {
                existingCount = existingCount + 1;
            }
        }
        WeakReference<ProcessingDialogFragment> weakReference = dialogRef;
        if (weakReference != null) {
            ProcessingDialogFragment progressDialogFragment = weakReference.get();
            if (progressDialogFragment != null) {
                // showNow must run on the main thread, so it is posted there.
                activity.runOnUiThread(() -> progressDialogFragment.showNow(activity.getSupportFragmentManager(), "RENAME"));
            }
        }
        for (FileDirItem fileDirItem : items) {
            if (cancelled) {
                return z;
            } else {
                File file = new File(fileDirItem.getPath());
                // Paths that no longer exist are skipped but still count in totalCount.
                if (file.exists()) {
                    try {
                        processFolder(fileDirItem);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        // The first failure stops the loop, so later folders are not processed.
                        return z;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean finished) {
        finish(finished);
    }

    protected void finish(boolean finished) {
        FolderHideListener folderHideListener;
        WeakReference<FolderHideListener> weakReference = listenerRef;
        // Everything below, including restoring the two preferences, runs only while the listener
        // is still reachable.
        if (weakReference != null && (folderHideListener = weakReference.get()) != null) {
            AppServices.getPreferences(activity).setDisableMediaScan(false);
            AppServices.getPreferences(activity).setDisableBack(false);
            ProcessingDialogFragment progressDialogFragment3 = null;
            WeakReference<ProcessingDialogFragment> weakReference2 = dialogRef;
            if (weakReference2 != null) {
                progressDialogFragment3 = weakReference2.get();
            }
            // getDialog is null when the fragment holds no dialog, so dismissing is skipped in
            // that case.
            if ((progressDialogFragment3 != null ? progressDialogFragment3.getDialog() : null) != null) {
                Dialog dialog = progressDialogFragment3.getDialog();
                if (dialog.isShowing()) {
                    progressDialogFragment3.getDialog().dismiss();
                }
            }
            if (finished) {
                // Success means resultItems reached totalCount. For example, 3 folders with 2
                // hidden gives onHideResult(false, those two items).
                folderHideListener.onHideResult(resultItems.size() >= totalCount, resultItems);
            } else if (cancelled) {
                folderHideListener.onUserCancelled(resultItems);
            } else {
                folderHideListener.onDeleteFailed();
            }
        }
    }

}
