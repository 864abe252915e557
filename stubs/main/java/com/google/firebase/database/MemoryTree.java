// Stand-in for the Firebase Realtime Database: helpers for the in-memory JSON tree it keeps. A node
// is a leaf (String, Boolean, Long, Double) or a non-empty sorted map of child nodes; maps are never
// changed after creation, so a write copies the maps along its path and snapshots can share nodes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class MemoryTree {

    /** Keys that are 32-bit integers come first in numeric order, then the rest in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private MemoryTree() {
    }

    private static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        if (key.length() > 1 && (key.charAt(0) == '0' || key.startsWith("-0"))) return null;
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Splits "/a/b//c" into [a, b, c]; rejects the characters keys may not contain. */
    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path == null) return segments;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            checkKey(segment);
            segments.add(segment);
        }
        return segments;
    }

    static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 0x20) {
                throw new IllegalArgumentException("Invalid key \"" + key + "\": keys must not contain . # $ [ ] / or control characters");
            }
        }
    }

    static List<String> append(List<String> base, List<String> more) {
        List<String> result = new ArrayList<>(base);
        result.addAll(more);
        return Collections.unmodifiableList(result);
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof SortedMap)) return null;
            node = ((SortedMap<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of root with value (already normalized; null deletes) at path. Emptied parents vanish. */
    @SuppressWarnings("unchecked")
    static Object set(Object root, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (root instanceof SortedMap) copy.putAll((SortedMap<String, Object>) root);
        String key = path.get(depth);
        Object child = set(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableSortedMap(copy);
    }

    /** Turns a value given to setValue into a node; null (or an empty map or list) means no value. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException("Cannot store " + d);
            }
            return d;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                checkKey(key);
                Object child = normalize(entry.getValue());
                if (child != null) map.put(key, child);
            }
        } else if (value instanceof List || value instanceof Object[]) {
            List<?> list = value instanceof List ? (List<?>) value : Arrays.asList((Object[]) value);
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            throw new IllegalArgumentException("Unsupported value type " + value.getClass().getName()
                    + ": use String, Boolean, a number, a Map or a List");
        }
        return map.isEmpty() ? null : Collections.unmodifiableSortedMap(map);
    }

    /** A mutable copy of a node: leaves as they are, maps as HashMaps. */
    static Object toPlain(Object node) {
        if (!(node instanceof SortedMap)) return node;
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((SortedMap<?, ?>) node).entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }
}
