// Stands in for the bundled content-operations library's batch of provider operations (written from its callers).
package contentops;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class BatchOperations {
    private final List<ContentOperation<?>> operations = new ArrayList<>();
    private final List<ContentValues> backReferences = new ArrayList<>();
    private final List<Integer> selectionBackReferences = new ArrayList<>();
    private int lastAddStart;

    public BatchOperations add(ContentOperation<?>... ops) {
        lastAddStart = operations.size();
        for (ContentOperation<?> op : ops) {
            operations.add(op);
            backReferences.add(new ContentValues());
            selectionBackReferences.add(null);
        }
        return this;
    }

    public BatchOperations addAll(Iterable<?> ops) {
        int start = operations.size();
        for (Object op : ops) {
            add((ContentOperation<?>) op);
        }
        lastAddStart = start;
        return this;
    }

    public BatchOperations append(ContentOperation<?>... ops) {
        return add(ops);
    }

    public BatchOperations appendAll(Iterable<?> ops) {
        return addAll(ops);
    }

    public BatchOperations combine(ContentOperation<?>... ops) {
        return add(ops);
    }

    public BatchOperations withBackReference(ContentOperation<?> inserted, String column) {
        backReferences.get(backReferences.size() - 1).put(column, operations.indexOf(inserted));
        return this;
    }

    /** Every operation of the last add or addAll takes the column's value from the inserted one's result. */
    public BatchOperations withValueBackReference(ContentOperation<?> inserted, String column) {
        for (int i = lastAddStart; i < operations.size(); i++) {
            backReferences.get(i).put(column, operations.indexOf(inserted));
        }
        return this;
    }

    public BatchOperations withSelectionBackReference(ContentOperation<?> inserted) {
        selectionBackReferences.set(selectionBackReferences.size() - 1, operations.indexOf(inserted));
        return this;
    }

    public ArrayList<ContentProviderOperation> build() {
        ArrayList<ContentProviderOperation> result = new ArrayList<>(operations.size());
        for (int i = 0; i < operations.size(); i++) {
            ContentProviderOperation.Builder builder = operations.get(i).newOperation();
            if (backReferences.get(i).size() > 0) {
                builder.withValueBackReferences(backReferences.get(i));
            }
            if (selectionBackReferences.get(i) != null) {
                builder.withSelectionBackReference(0, selectionBackReferences.get(i));
            }
            result.add(builder.build());
        }
        return result;
    }

    public ContentProviderResult[] apply(ContentResolver resolver) throws RemoteException, OperationApplicationException {
        if (operations.isEmpty()) {
            return new ContentProviderResult[0];
        }
        return resolver.applyBatch(operations.get(0).uri.getAuthority(), build());
    }

    public ContentProviderResult[] execute(ContentResolver resolver) throws RemoteException, OperationApplicationException {
        return apply(resolver);
    }

    public ContentProviderResult[] applyBatch(ContentResolver resolver) throws RemoteException, OperationApplicationException {
        return apply(resolver);
    }

    public ContentProviderResult[] execute(ContentProviderClient client) throws RemoteException, OperationApplicationException {
        if (operations.isEmpty()) {
            return new ContentProviderResult[0];
        }
        return client.applyBatch(build());
    }

    public ContentProviderResult[] apply(ContentProviderClient client) throws RemoteException, OperationApplicationException {
        return execute(client);
    }
}
