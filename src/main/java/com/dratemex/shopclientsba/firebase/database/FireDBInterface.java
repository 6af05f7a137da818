/*
 * Contract for a Realtime Database helper: obtain the database or a node reference, and write an
 * object at a named or generated key.
 */
package com.dratemex.shopclientsba.firebase.database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public interface FireDBInterface {
    public FirebaseDatabase getFireBaseDatabase();

    public DatabaseReference getDataBaseReference(String nodeName);

    public void appendData(String nodeName, String entityName, Object entityObj, boolean isRandomKey, DatabaseReference.CompletionListener onSuccess);
}
