/*
 * Refreshes the folders fragment's list and reports any Exception it throws to Crashlytics, so an
 * Exception does not propagate out of run. Errors are not caught.
 */
package com.dalsano.photos.gallery.fragments;

import com.crashlytics.android.Crashlytics;

final class CrashReportingRunnable implements Runnable {
   final FoldersFragment fragment;

   CrashReportingRunnable(FoldersFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      try {
         FoldersFragment.refreshFolders(this.fragment);
      } catch (Exception e) {
         Crashlytics.logException(e);
      }

   }
}
