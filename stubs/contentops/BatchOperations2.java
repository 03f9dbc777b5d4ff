// Stands in for the bundled content-operations library's batch builder (written from its callers).
package contentops;

import android.content.ContentProviderClient;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.RemoteException;

public class BatchOperations2 extends BatchOperationsBuilder {
    @Override
    public BatchOperationsBuilder add(ContentOperation<?>... ops) {
        super.add(ops);
        return this;
    }

    @Override
    public OperationApplier addAll(Iterable<?> ops) {
        super.addAll(ops);
        return this;
    }

    /** Applies the batch through the provider client; a failure of the provider comes back unchecked. */
    @Override
    public ContentProviderResult[] execute(ContentProviderClient client) {
        try {
            return super.execute(client);
        } catch (RemoteException | OperationApplicationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ContentProviderResult[] apply(ContentProviderClient client) {
        return execute(client);
    }
}
