// Stand-in for the Firebase Realtime Database's DatabaseError: why a listener was cancelled. The
// in-memory database never cancels a listener, so none is ever created.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
