/*
 * Wraps a SupplierFactory in a Guava ListenableFutureTask; creating it does not run it, and the
 * task only runs once something executes it.
 */
package app.threading;

import com.selratia.base.files.downloader.SupplierFactory;
import com.google.common.util.concurrent.ListenableFutureTask;

public final class FutureHolder<T> {
    public final ListenableFutureTask<T> future;

    public FutureHolder(SupplierFactory supplier) {
        future = ListenableFutureTask.<T>create(supplier);
    }
}
