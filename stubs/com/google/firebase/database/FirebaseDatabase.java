// Stand-in for the Firebase Realtime Database's FirebaseDatabase (the library is not served by the
// registry), written from the app's calls: one in-process database whose written values are kept in
// memory as a tree of maps, addressed by slash-separated paths.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Root of the stored tree: child key -> value or nested Map. Guarded by itself. */
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }
}
