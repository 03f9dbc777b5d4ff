/*
 * Holds a LoaderObservableFactory and creates its loader observables only when loaderObservables
 * is first read, then keeps that one result. The factory receives this class's canonical name as
 * the key.
 */
package app.ui.main;

import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderObservablesHolder {

    public final LoaderObservableFactory loaderObservablesFactory;

    public final Lazy loaderObservables;

    public LoaderObservablesHolder(final LoaderObservableFactory loaderObservablesFactory) {
        Intrinsics.checkNotNullParameter(loaderObservablesFactory, "loaderObservablesFactory");
        this.loaderObservablesFactory = loaderObservablesFactory;
        this.loaderObservables = LazyKt.lazy(new Function0() {

            @Override
            public final Object invoke() {
                return loaderObservablesFactory.create(LoaderObservablesHolder.class.getCanonicalName());
            }
        });
    }
}
