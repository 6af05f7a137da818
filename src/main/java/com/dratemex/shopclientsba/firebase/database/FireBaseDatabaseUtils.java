/*
 * Writes objects into the Firebase Realtime Database under a named node, using the default
 * FirebaseDatabase instance and reporting the result to the caller's completion listener.
 * getInstance builds a new stateless object on every call.
 */
package com.dratemex.shopclientsba.firebase.database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FireBaseDatabaseUtils implements FireDBInterface {
    public static FireBaseDatabaseUtils getInstance() {
        return new FireBaseDatabaseUtils();
    }


    @Override
    public FirebaseDatabase getFireBaseDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Override
    public DatabaseReference getDataBaseReference(String nodeName) {
        return getFireBaseDatabase().getReference(nodeName);
    }

    @Override
    public void appendData(String nodeName, String entityName, Object entityObj, boolean isRandomKey, DatabaseReference.CompletionListener completionListener) {
        DatabaseReference databaseReference = getDataBaseReference(nodeName);
        // If isRandomKey is true, entityName is ignored and push() adds a child under a newly
        // generated key, so repeated calls add entries; otherwise setValue replaces whatever sits
        // at nodeName/entityName.
        if (isRandomKey) {
            databaseReference.push().setValue(entityObj, completionListener);
        } else {
            databaseReference.child(entityName).setValue(entityObj, completionListener);
        }
    }
}
