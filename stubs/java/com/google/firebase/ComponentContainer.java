// Stand-in for the Firebase app's component container (part of the stand-in client in stubs/).
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();

    void put(Class<?> type, Object component) {
        components.put(type, component);
    }

    /** The component registered for type, or null. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
