package app.appointments.ui;

import androidx.lifecycle.Observer;

/**
 * Adapts a ReassignDataHandler to a LiveData Observer; equality and hash follow the wrapped
 * handler, so two wrappers of one handler count as the same observer.
 */
public final class FunctionObserver implements Observer, fv.g_2 {
    public final ReassignDataHandler function;
    public FunctionObserver(ReassignDataHandler function) { this.function = function; }

    @Override
    public final ev.l_2 a() { return function; }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another object that is both an Observer and an fv.g_2 whose a() equals
        // this handler.
        return object instanceof Observer && object instanceof fv.g_2 && function.equals(((fv.g_2) object).a());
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
