/*
 * Adapts a PhoneLookupHandler to a LiveData Observer: each onChanged value is passed straight to
 * the handler, and equality and hashing follow the handler, so two wrappers of one handler count
 * as the same observer.
 */
package conversation;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final PhoneLookupHandler handler;

    public FunctionObserver(PhoneLookupHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        // Any observer that is also a FunctionAdapter is compared by its delegate; anything else
        // is unequal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function1 function = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
            equal = this.handler.equals(function);
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }

    @Override
    public final void onChanged(Object p1) {
        this.handler.invoke(p1);
    }
}
