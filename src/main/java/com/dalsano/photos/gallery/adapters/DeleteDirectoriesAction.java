/*
 * Deletes the folders selected in a DirectoryAdapter. It turns the selected positions into
 * Directory objects and files, hands FileDirItems to the adapter's listener for deletion, then
 * removes the directories from the adapter's list. It also clears any exclusion or current path
 * that pointed at them, then redraws. The two lists passed in are filled here, so the caller sees
 * the same files and directories afterwards.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.database.DirectoryFetchListener;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteDirectoriesAction extends Lambda implements Function0 {
    final ArrayList deletedFiles;
    final ArrayList removedDirectories;
    final DirectoryAdapter owner;

    DeleteDirectoriesAction(DirectoryAdapter owner, ArrayList list, ArrayList list2) {
        super(0);
        this.owner = owner;
        this.deletedFiles = list;
        this.removedDirectories = list2;
    }

    @Override
    public Object invoke() {
        deleteDirectories();
        return Unit.INSTANCE;
    }

    public final void deleteDirectories() {
        // Keys are walked from highest to lowest; getOrNull skips positions that no longer exist
        // in dirs instead of throwing.
        Iterator keys = CollectionsKt.sortedDescending(owner.getSelectedKeys()).iterator();
        while (keys.hasNext()) {
            int intValue = ((Number) keys.next()).intValue();
            Directory directory = (Directory) CollectionsKt.getOrNull(owner.getDirs(), intValue);
            if (directory != null) {
                ArrayList arrayList = this.deletedFiles;
                String path = directory.getPath();
                arrayList.add(new File(path));
                removedDirectories.add(directory);
            }
        }
        Iterable files = this.deletedFiles;
        ArrayList<FileDirItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (File file : (Iterable<File>) files) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "it.absolutePath");
            String name = file.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
            items.add(new FileDirItem(absolutePath, name, true, 0, 0L, 24, null));
        }
        Iterator<FileDirItem> it = items.iterator();
        while (it.hasNext()) {
            FileDirItem fileDirItem = it.next();
            // Clears the saved current path when it points at a folder being deleted, so it is not
            // left pointing at a removed folder.
            if (Intrinsics.areEqual(fileDirItem.getPath(), owner.getConfig().getCurrentPath())) {
                owner.getConfig().setCurrentPath("");
            }
        }
        // If no listener is set, no files are deleted, but the directories are still removed from
        // the list below.
        DirectoryFetchListener listener = owner.getListener();
        if (listener != null) {
            listener.deleteFolders(items);
        }
        owner.getDirs().removeAll(this.removedDirectories);
        for (Object next : this.removedDirectories) {
            Directory directory2 = (Directory) next;
            // Removes the exclusion entry of each deleted folder, so the excluded list keeps no
            // paths for them.
            if (owner.getConfig().getExcludedFolders().contains(directory2.getPath())) {
                owner.getConfig().removeExcludedFolder(directory2.getPath());
            }
        }
        owner.refreshList();
    }
}
