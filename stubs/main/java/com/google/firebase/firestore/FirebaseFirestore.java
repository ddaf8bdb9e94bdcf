/*
 * Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (firebase-firestore
 * is not served). There is no Firestore server here: written documents are kept in memory, by
 * path ("collection/document"), for the life of the process.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Object> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
