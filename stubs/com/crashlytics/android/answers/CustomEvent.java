// Stand-in for Answers' custom event (an analytics service, not rebuilt): a name with attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;

public class CustomEvent {
    private final String name;
    private final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
