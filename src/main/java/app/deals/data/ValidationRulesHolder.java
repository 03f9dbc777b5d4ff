/*
 * Holds a LoaderObservable that is created lazily the first time rules is read and then reused.
 */
package app.deals.data;

import com.selratia.base.util.LoaderObservableFactory;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ValidationRulesHolder {

    public final Lazy rules;

    public ValidationRulesHolder(final LoaderObservableFactory factory) {

        this.rules = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The class's canonical name is passed as the key, so every holder asks the
                // factory under the same name.
                String canonicalName = ValidationRulesHolder.class.getCanonicalName();
                return factory.create(canonicalName);
            }
        });
    }
}
