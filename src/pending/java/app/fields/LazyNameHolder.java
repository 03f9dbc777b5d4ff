package app.fields;

import com.selratia.base.util.LoaderObservableFactory;
import lang.Lazy;
import lang.LazyKt;

public final class LazyNameHolder {
    public final Lazy lazyName;

    public LazyNameHolder(LoaderObservableFactory factory) {
        // Creation through the factory is deferred until the name is first used.
        this.lazyName = LazyKt.b(new LazyNameLoader(factory));
    }
}
