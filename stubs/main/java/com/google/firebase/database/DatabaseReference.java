// Stand-in for the Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase, which can be written and listened to.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, MemoryTree.append(path, MemoryTree.parsePath(pathString)));
    }

    /**
     * Replaces the value at this path. Accepts String, Boolean, numbers (stored as Long or Double),
     * Maps and Lists of those; null removes the value.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
