// Stands in for the bundled content-operations library's step that applies more operations to a batch (written from its callers).
package contentops;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

public class OperationApplier extends BatchOperations {
    /** The batch that the operations go into. */
    public final OperationApplier batch = this;

    /** Adds the operations after those already in the batch, for chaining on this step. */
    @Override
    public OperationApplier add(ContentOperation<?>... ops) {
        super.add(ops);
        return this;
    }

    /** Adds the operations after those already in the batch, for chaining on this step. */
    @Override
    public OperationApplier append(ContentOperation<?>... ops) {
        add(ops);
        return this;
    }

    /** Adds the operations after those already in the batch. */
    public OperationApplier apply(ContentOperation<?>... ops) {
        add(ops);
        return this;
    }

    /** Adds the operations after those already in the batch. */
    public OperationApplier withOperations(Iterable<?> ops) {
        addAll(ops);
        return this;
    }

    /** Applies the batch; a failure of the provider comes back unchecked. */
    @Override
    public ContentProviderResult[] execute(ContentResolver resolver) {
        try {
            return apply(resolver);
        } catch (RemoteException | OperationApplicationException e) {
            throw new RuntimeException(e);
        }
    }
}
