// Stand-in for Answers (Fabric analytics): not served by Maven. Events are dropped.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() { return INSTANCE; }

    public void logCustom(CustomEvent event) {}
}
