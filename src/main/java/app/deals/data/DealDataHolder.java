package app.deals.data;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import org.chalup.microorm.MicroOrm;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * What the deal details screen loads its deal row with: a loader observable, made on first use,
 * and the MicroOrm that maps the row.
 */
public final class DealDataHolder {

    public final Lazy<LoaderObservable> loaderObservables;
    public final MicroOrm database;

    public DealDataHolder(final LoaderObservableFactory factory, MicroOrm database) {
        this.database = database;
        this.loaderObservables = LazyKt.lazy(new Function0<LoaderObservable>() {
            @Override
            public final LoaderObservable invoke() {
                return factory.create(DealDataHolder.class.getCanonicalName());
            }
        });
    }
}
