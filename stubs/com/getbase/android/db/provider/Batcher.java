// Stand-in for getbase android-db-commons' Batcher: collects provider actions as
// ContentProviderOperations and applies them in one ContentResolver.applyBatch call.
package com.getbase.android.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

public final class Batcher {

    private final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

    private Batcher() {
    }

    public static Batcher begin() {
        return new Batcher();
    }

    /**
     * Only updates can be appended in this stub, while the library's Batcher also takes inserts,
     * deletes and other operations.
     */
    public Batcher append(ProviderAction.Update update) {
        operations.add(update.toContentProviderOperation());
        return this;
    }

    public ContentProviderResult[] applyBatch(String authority, ContentResolver resolver)
            throws RemoteException, OperationApplicationException {
        return resolver.applyBatch(authority, operations);
    }
}
