// Stand-in for an Answers custom event: not served by Maven. Keeps name and attributes.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public class CustomEvent {
    final String name;
    final Map<String, Number> attributes = new HashMap<>();

    public CustomEvent(String name) { this.name = name; }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }
}
