package app.threading;

import com.selratia.base.files.downloader.SupplierFactory;
import com.google.common.util.concurrent.n_2;

/**
 * Wraps a future that is built from the given supplier factory.
 */
public final class FutureHolder<T> {
    public final n_2<T> future;

    public FutureHolder(SupplierFactory supplier) {
        future = new n_2<T>(supplier);
    }
}
