// Stand-in for the Firebase Realtime Database's DataSnapshot: an unchanging copy of the value at one
// path of the in-memory tree, taken when the listener was notified.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** Last segment of the path; null for the root. */
    public String getKey() {
        return key;
    }

    /** The value: String, Boolean, Long, Double, a Map of child values, or null when there is none. */
    public Object getValue() {
        return MemoryTree.toPlain(node);
    }

    /** Child snapshots in key order (integer keys first); empty for a leaf or a missing value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof SortedMap) {
            for (Map.Entry<?, ?> entry : ((SortedMap<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public boolean hasChild(String path) {
        return MemoryTree.nodeAt(node, MemoryTree.parsePath(path)) != null;
    }

    /** Snapshot of a relative path; its value is null when nothing is stored there. */
    public DataSnapshot child(String path) {
        List<String> segments = MemoryTree.parsePath(path);
        String childKey = segments.isEmpty() ? key : segments.get(segments.size() - 1);
        return new DataSnapshot(childKey, MemoryTree.nodeAt(node, segments));
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + node + " }";
    }
}
