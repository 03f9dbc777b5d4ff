package app.appointments.ui;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

/**
 * Adapts a Function1 to a LiveData Observer; equality and hash follow the wrapped
 * handler, so two wrappers of one handler count as the same observer.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;
    public FunctionObserver(Function1 function) { this.function = function; }

    @Override
    public final Function1 getFunctionDelegate() { return function; }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another object that is both an Observer and an FunctionAdapter whose getFunctionDelegate() equals
        // this handler.
        return object instanceof Observer && object instanceof FunctionAdapter && function.equals(((FunctionAdapter) object).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void onChanged(final Object value) {
        function.invoke(value);
    }
}
