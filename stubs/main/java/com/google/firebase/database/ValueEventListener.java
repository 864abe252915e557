// Stand-in for the Firebase Realtime Database's ValueEventListener: receives the value at a path when
// it is added and after every change.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
