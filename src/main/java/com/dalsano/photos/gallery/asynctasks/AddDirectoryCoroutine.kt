/*
 * Inserts the given directory paths through the directory DAO in a global-scope coroutine on the
 * IO dispatcher, so the caller returns at once.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.mDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun Context.asyncAddDirectory(paths: ArrayList<String>) {
    GlobalScope.launch(Dispatchers.IO) {
        Timber.d("bigdx %s", "ASYNC_MANAGER - " + (Thread.currentThread().name + " asyncAddDirectory size:" + paths.size))
        mDb.getDirectoryDao().insertAll(paths)
    }
}
