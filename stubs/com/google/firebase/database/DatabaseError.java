// Stand-in for the Firebase Realtime Database's DatabaseError (the library is not served by the
// registry), written from the app's calls: the error type a CompletionListener receives. The in-memory
// stand-in never fails, so listeners always receive null.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
