/*
 * Deletes the contents of a set of folders on a background thread, either every child or only the
 * media files, while showing a progress dialog and then a processing dialog. doInBackground first
 * counts the children it will delete, then passes each one to deleteItem. deleteItem tries a plain
 * File delete, then a recursive delete for directories, then the document provider, and records
 * each success in deletedItems and drops its gallery row. Folders left empty are then deleted and
 * their cached directory rows removed. finishDeletion turns media scanning and back navigation
 * back on, since the constructor turned them off, closes the dialogs and reports the outcome to
 * the listener if it is still reachable.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.app.Dialog;
import android.os.AsyncTask;
import android.provider.DocumentsContract;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.database.DirectoryDao;
import com.dalsano.photos.gallery.database.DirectoryListCallback;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.FileUtils2;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import androidx.documentfile.provider.DocumentFile;

public final class DeleteFilesTask2 extends AsyncTask<ArrayList<FileDirItem>, Integer, Boolean> {
  private final BaseActivity activity;
  private final DirectoryDao fileCache;
  private final MediaDao galleryDb;
  private final boolean mediaOnly;
  /**
   * Items actually removed, in removal order; it grows on the background thread and is read by
   * DeleteProgressUpdater2 and by finishDeletion.
   */
  private ArrayList<FileDirItem> deletedItems;
  private ArrayList<FileDirItem> itemsToDelete;
  /**
   * Set through setCancelled and checked before each folder and each child, so a deletion already
   * under way finishes before the task stops.
   */
  private boolean cancelled;
  /**
   * Reset to zero and then raised once for each child found in the counting pass; it serves as the
   * progress bar's maximum, not as a running tally.
   */
  private int deletedCount;
  private int totalItems;
  /**
   * The same count of children found in the counting pass, compared at the end with
   * deletedItems.size() to tell whether everything counted was removed.
   */
  private int requiredCount;
  /**
   * Held weakly so the task does not keep the caller alive; finishDeletion reports nothing once it
   * has been collected.
   */
  private WeakReference<DirectoryListCallback> listener;
  private WeakReference<ProgressDialogFragment> deletingDialog;
  private WeakReference<ProcessingDialogFragment> processingDialog;
  // Held strongly for the task's life so the dialogs are not collected before they are shown.
  private final ProgressDialogFragment heldDeletingDialog = ProgressDialogFragment.Companion.newInstance(R.string.deleting);
  private final ProcessingDialogFragment heldProcessingDialog = ProcessingDialogFragment.Companion.newInstance(R.string.processing);

  public DeleteFilesTask2(BaseActivity activity, boolean mediaOnly, DirectoryListCallback listener) {
    super();
    this.activity = activity;
    this.mediaOnly = mediaOnly;
    deletedItems = new ArrayList<FileDirItem>();
    itemsToDelete = new ArrayList<FileDirItem>();
    deletingDialog = new WeakReference<ProgressDialogFragment>(heldDeletingDialog);
    processingDialog = new WeakReference<ProcessingDialogFragment>(heldProcessingDialog);
    galleryDb = AppConfig.getDatabase(activity).getMediaDao();
    fileCache = AppConfig.getDatabase(activity).getDirectoryDao();
    // Both flags stay set until finishDeletion clears them after the task has run.
    AppConfig.getPreferences(activity).setDisableMediaScan(true);
    AppConfig.getPreferences(activity).setDisableBack(true);
    this.listener = new WeakReference<DirectoryListCallback>(listener);
  }

  public static final ArrayList getDeletedItems(DeleteFilesTask2 task) {
    return task.deletedItems;
  }

  /**
   * Lets code outside the task stop it; doInBackground returns false at its next check, and
   * finishDeletion then calls onItemsLoaded.
   */
  public static final void setCancelled(DeleteFilesTask2 task, boolean cancelled) {
    task.cancelled = cancelled;
  }

  public static final int getDeletedCount(DeleteFilesTask2 task) {
    return task.deletedCount;
  }

  @Override
  protected void onPreExecute() {
    WeakReference<ProgressDialogFragment> dialogRef = deletingDialog;
    ProgressDialogFragment dialog;
    if (dialogRef != null) {
      dialog = dialogRef.get();
    } else {
      dialog = null;
    }

    if (dialog != null) {
      dialog.show(activity.getSupportFragmentManager(), "TEST");
    }

    if (dialog != null) {
      dialog.setCancelListener(new ScanDismissListener(this));
    }
  }

  @Override
  protected Boolean doInBackground(ArrayList<FileDirItem>... params) {
    // With no list passed there is nothing to count, so the task ends as a failure.
    if (params.length == 0) {
      return false;
    }

    itemsToDelete = params[0];
    totalItems = itemsToDelete.size();
    deletedCount = 0;

    // count the files inside the folders to size the progress bar
    for (FileDirItem item : itemsToDelete) {
      File file = new File(item.getPath());
      if (file.exists()) {
        File[] files = file.listFiles();
        // listFiles gives null for a path that is not a listable directory, so any such item ends
        // the whole task as a failure before anything is deleted.
        if (files == null) {
          return false;
        }
        Iterable iterable = ArraysKt.asIterable(files);
        ArrayList<File> filtered = new ArrayList<File>();
        for (Object entry : iterable) {
          File child = (File) entry;
          boolean keep;
          // In media-only mode, children that are not media files are neither counted nor deleted.
          if (mediaOnly) {
            keep = FileUtils2.isMediaFile(child);
          } else {
            keep = true;
          }
          if (keep) {
            filtered.add(child);
          }
        }
        // Example: folders with 3 and 5 kept children leave both counters at 8.
        for (File child : filtered) {
          ++deletedCount;
          ++requiredCount;
        }
      }
    }

    // The second pass lists each folder again instead of reusing the first pass's lists, so a
    // child added or removed in between changes what is deleted but not the progress maximum.
    for (FileDirItem item : itemsToDelete) {
      if (cancelled) {
        return false;
      }
      File file = new File(item.getPath());
      if (file.exists()) {
        File[] files = file.listFiles();
        // A folder that can no longer be listed stops the task here, and earlier folders may
        // already have been emptied.
        if (files == null) {
          return false;
        }
        Iterable iterable = ArraysKt.asIterable(files);
        ArrayList<File> filtered = new ArrayList<File>();
        for (Object entry : iterable) {
          File child = (File) entry;
          boolean keep;
          if (mediaOnly) {
            keep = FileUtils2.isMediaFile(child);
          } else {
            keep = true;
          }
          if (keep) {
            filtered.add(child);
          }
        }
        for (File child : filtered) {
          if (cancelled) {
            return false;
          }
          try {
            // Children are deleted with the recursive fallback off, so a subfolder that
            // File.delete cannot remove falls through to the document provider.
            deleteItem(FileUtils2.toFileDirItem(child, activity), false);
          } catch (Exception e) {
            // One failure is logged and ends the task; children already deleted stay in
            // deletedItems.
            Crashlytics.logException(e);
            return false;
          }
        }
      }
    }

    WeakReference<ProgressDialogFragment> deletingRef = deletingDialog;
    ProgressDialogFragment progressDialog;
    if (deletingRef != null) {
      progressDialog = deletingRef.get();
    } else {
      progressDialog = null;
    }
    // The counted children are done, so the progress dialog is closed before the processing dialog
    // appears for the folder cleanup.
    if ((progressDialog != null ? progressDialog.getDialog() : null) != null) {
      Dialog dialog = progressDialog.getDialog();
      if (dialog.isShowing()) {
        progressDialog.getDialog().dismiss();
      }
    }

    WeakReference<ProcessingDialogFragment> processingRef = this.processingDialog;
    ProcessingDialogFragment processing = null;
    if (processingRef != null) {
      processing = processingRef.get();
    }
    if (processing != null) {
      // The fragment is shown on the UI thread, because doInBackground runs off it.
      activity.runOnUiThread(() -> processingRef.get().showNow(activity.getSupportFragmentManager(), "RENAME"));
    }

    // remove the folders that are now empty
    for (FileDirItem item : itemsToDelete) {
      File[] files = new File(item.getPath()).listFiles();
      // Only a folder whose listing is empty is deleted, with the recursive fallback on; a folder
      // that cannot be listed (null) is left alone.
      if (files != null && files.length == 0) {
        deleteItem(item, true);
      }
      // The cached row is dropped for every given folder, even one that still holds files.
      fileCache.deleteByPath(item.getPath());
    }

    return true;
  }

  @Override
  public void onPostExecute(Boolean success) {
    finishDeletion(success.booleanValue());
  }

  /**
   * When the listener has been collected, nothing is reported.
   */
  protected void finishDeletion(boolean success) {
    WeakReference<DirectoryListCallback> listenerRef = this.listener;
    DirectoryListCallback callback = listenerRef != null ? listenerRef.get() : null;

    // The two preferences set in the constructor are restored before the listener check, so they
    // are cleared even when no listener remains.
    AppConfig.getPreferences(activity).setDisableMediaScan(false);
    AppConfig.getPreferences(activity).setDisableBack(false);

    WeakReference<ProgressDialogFragment> deletingRef = deletingDialog;
    ProgressDialogFragment progressDialog;
    if (deletingRef != null) {
      progressDialog = deletingRef.get();
    } else {
      progressDialog = null;
    }
    if ((progressDialog != null ? progressDialog.getDialog() : null) != null) {
      Dialog dialog = progressDialog.getDialog();
      if (dialog.isShowing()) {
        progressDialog.getDialog().dismiss();
      }
    }

    WeakReference<ProcessingDialogFragment> processingRef = processingDialog;
    ProcessingDialogFragment processing;
    if (processingRef != null) {
      processing = processingRef.get();
    } else {
      processing = null;
    }
    if ((processing != null ? processing.getDialog() : null) != null) {
      Dialog dialog = processing.getDialog();
      if (dialog.isShowing()) {
        processing.getDialog().dismiss();
      }
    }

    if (callback == null) {
      return;
    }

    if (success) {
      // The flag is true when at least as many items were removed as were counted; for example, 8
      // counted children plus one emptied folder give 9 >= 8, because folders removed in the last
      // pass also count.
      callback.onItemsUpdated(deletedItems.size() >= requiredCount, deletedItems);
    } else if (cancelled) {
      callback.onItemsLoaded(deletedItems);
    } else {
      callback.onStart();
    }
  }

  /**
   * Deletes one file or folder and, on success, records it in deletedItems, removes its gallery
   * row and refreshes the progress; deleteFromDatabase turns on the recursive fallback for
   * directories.
   */
  private void deleteItem(FileDirItem item, boolean deleteFromDatabase) {
    String path = item.getPath();
    File file = new File(path);
    boolean success = false;
    // An OTG path skips the plain File attempt; otherwise a path that no longer exists and reports
    // zero length counts as already deleted, and else File.delete decides.
    if (!StringsKt.startsWith(path, "otg:/", false) && (!file.exists() && file.length() == 0L || file.delete())) {
      success = true;
    }

    if (success) {
      deletedItems.add(item);
      galleryDb.deleteByPath(path);
      updateProgress();
    } else {
      // The recursive delete is tried only when the caller allows it, which doInBackground does
      // only for the emptied folders.
      if (file.isDirectory() && deleteFromDatabase) {
        success = activity.deleteRecursively(file);
      }

      if (!success) {
        String filePath = file.getPath();
        // As a last resort the item is deleted through the document provider; on success it is
        // recorded the same way, but success stays false.
        DocumentFile document = FileUtils.getDocumentFile(activity, filePath);
        if (document != null) {
          try {
            if (DocumentsContract.deleteDocument(activity.getContentResolver(), document.getUri())) {
              deletedItems.add(item);
              galleryDb.deleteByPath(path);
              updateProgress();
            }
          } catch (Exception e) {
            // a document that cannot be deleted is left out of the deleted items
          }
        }
      } else {
        deletedItems.add(item);
        galleryDb.deleteByPath(path);
        updateProgress();
      }
    }

    // Only the File and recursive routes set success, so a deletion through the document provider
    // is not followed by a rescan.
    if (success) {
      FileUtils.rescanPath(activity, path);
    }
  }

  /**
   * Posts a refresh of the progress dialog to the UI thread, but only while that dialog is
   * showing; otherwise nothing is queued.
   */
  private void updateProgress() {
    WeakReference<ProgressDialogFragment> dialogRef = deletingDialog;
    ProgressDialogFragment progressDialog;
    if (dialogRef != null) {
      progressDialog = dialogRef.get();
    } else {
      progressDialog = null;
    }

    if ((progressDialog != null ? progressDialog.getDialog() : null) != null) {
      Dialog dialog = progressDialog.getDialog();
      if (dialog.isShowing()) {
        activity.runOnUiThread(new DeleteProgressUpdater2(this, progressDialog));
      }
    }
  }
}
