// Stand-in for MoEngage's Properties: the attributes attached to one tracked event, in insertion order.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties() {
    }

    /** Adds or replaces an attribute; a blank name is ignored. */
    public Properties addAttribute(String name, Object value) {
        if (name != null && !name.trim().isEmpty()) attributes.put(name, value);
        return this;
    }

    Map<String, Object> copyAttributes() {
        return new LinkedHashMap<>(attributes);
    }
}
