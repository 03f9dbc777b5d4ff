/*
 * Observer that forwards each LiveData value to a PhoneNumberLookup and exposes that lookup as its
 * function delegate.
 */
package zenvelio;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;

// Adapts a PhoneNumberLookup to a LiveData observer.
public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final PhoneNumberLookup lookup;

    public LiveDataObserver(final PhoneNumberLookup lookup) {
        super();
        this.lookup = lookup;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return lookup;
    }

    @Override
    public void onChanged(final Object o) {
        lookup.invoke(o);
    }

    @Override
    public boolean equals(final Object o) {
        // Two adapters are equal when their delegates are equal, so an adapter around the same
        // lookup compares equal to this one; hashCode uses the lookup to stay consistent with
        // that.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return this.lookup.equals(((FunctionAdapter)o).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.lookup.hashCode();
    }
}
