/*
 * Holds a Kotlin Lazy whose initializer is a LazyNameLoader. The factory is called only when the
 * value is first read, and later reads return the cached result.
 */
package app.fields;

import com.selratia.base.util.LoaderObservableFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyNameHolder {
    public final Lazy lazyName;

    public LazyNameHolder(LoaderObservableFactory factory) {
        this.lazyName = LazyKt.lazy(new LazyNameLoader(factory));
    }
}
