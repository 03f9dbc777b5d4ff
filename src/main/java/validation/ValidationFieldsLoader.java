package validation;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The loader observable that the custom field names of the mandatory-fields notice are loaded
 * through, made on first use.
 */
public final class ValidationFieldsLoader {

    public final Lazy<LoaderObservable> listLoader;

    public ValidationFieldsLoader(final LoaderObservableFactory factory) {
        this.listLoader = LazyKt.lazy(new Function0<LoaderObservable>() {
            @Override
            public final LoaderObservable invoke() {
                return factory.create(ValidationFieldsLoader.class.getCanonicalName());
            }
        });
    }
}
