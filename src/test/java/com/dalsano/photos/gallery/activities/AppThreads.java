package com.dalsano.photos.gallery.activities;

import java.util.Map;

/** The app does its scans and file work on plain threads: tests let them end before acting or clearing the database. */
final class AppThreads {
    private AppThreads() {
    }

    /** Whether a thread other than the caller's is running the app's code. */
    static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : e.getValue()) if (frame.getClassName().startsWith("com.dalsano.photos.gallery")) return true;
        }
        return false;
    }
}
