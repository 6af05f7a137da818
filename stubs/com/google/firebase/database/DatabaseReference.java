// Stand-in for the Firebase Realtime Database's DatabaseReference (the library is not served by the
// registry), written from the app's calls: child / push / setValue on an in-memory tree. A value is
// stored as given (a null value removes the node); the CompletionListener is completed on the main
// thread with no error. getStoredValue() is this stand-in's own read access, for checks in tests.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase database;
    /** Path without leading or trailing slashes; "" is the root. */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        if (path == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append('/');
            }
            result.append(part);
        }
        return result.toString();
    }

    public DatabaseReference child(String pathString) {
        String childPath = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? childPath : normalize(path + "/" + childPath));
    }

    /** A child with a new unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        String key;
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                pushCounter++;
            } else {
                lastPushTime = now;
                pushCounter = 0;
            }
            key = String.format("-%013d%06d", now, pushCounter);
        }
        return child(key);
    }

    /** The last part of the path, or null for the root. */
    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value, final CompletionListener completionListener) {
        synchronized (database.root) {
            if (path.isEmpty()) {
                database.root.clear();
                if (value instanceof Map) {
                    database.root.putAll((Map<String, Object>) value);
                }
            } else {
                String[] parts = path.split("/");
                Map<String, Object> node = database.root;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = node.get(parts[i]);
                    if (!(next instanceof Map)) {
                        if (value == null) {
                            node = null;
                            break;
                        }
                        next = new LinkedHashMap<String, Object>();
                        node.put(parts[i], next);
                    }
                    node = (Map<String, Object>) next;
                }
                if (node != null) {
                    if (value == null) {
                        node.remove(parts[parts.length - 1]);
                    } else {
                        node.put(parts[parts.length - 1], value);
                    }
                }
            }
        }
        if (completionListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    completionListener.onComplete(null, DatabaseReference.this);
                }
            });
        }
    }

    /** Stand-in only: the value stored at this path (a Map for a node with children), or null. */
    @SuppressWarnings("unchecked")
    public Object getStoredValue() {
        synchronized (database.root) {
            Object node = database.root;
            if (!path.isEmpty()) {
                for (String part : path.split("/")) {
                    if (!(node instanceof Map)) {
                        return null;
                    }
                    node = ((Map<String, Object>) node).get(part);
                }
            }
            return node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : node;
        }
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
