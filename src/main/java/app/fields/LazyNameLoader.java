/*
 * Initializer for LazyNameHolder's Lazy. Each invoke calls the captured factory's create with
 * LazyNameHolder's canonical class name, and the Lazy keeps the first result it gets.
 */
package app.fields;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.util.LoaderObservableFactory;
import kotlin.jvm.functions.Function0;

public final class LazyNameLoader extends Lambda implements Function0 {
    public final LoaderObservableFactory factory;

    public LazyNameLoader(LoaderObservableFactory factory) {
        super(0);
        this.factory = factory;
    }

    public final Object invoke() {
        return this.factory.create(LazyNameHolder.class.getCanonicalName());
    }
}
