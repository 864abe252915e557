// Stand-in for the Firebase Realtime Database's FirebaseDatabase: one in-memory JSON tree per process
// instead of the remote database. Writes go through DatabaseReference.setValue. Each value listener
// gets a snapshot of its path once when added and again after every write that changes the value
// under that path, always on the main Looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Made at the first delivery: a writer without listeners (the backend run alone) needs no main Looper. */
    private Handler mainHandler;
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, MemoryTree.parsePath(path));
    }

    synchronized void write(List<String> path, Object value) {
        root = MemoryTree.set(root, path, 0, MemoryTree.normalize(value));
        for (Registration registration : registrations) {
            Object node = MemoryTree.nodeAt(root, registration.path);
            if (node != registration.lastNode && !Objects.equals(node, registration.lastNode)) {
                registration.lastNode = node;
                deliver(registration, node);
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registration.lastNode = MemoryTree.nodeAt(root, path);
        registrations.add(registration);
        deliver(registration, registration.lastNode);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private void deliver(Registration registration, Object node) {
        String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, node);
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (registration.active) registration.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object lastNode;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
