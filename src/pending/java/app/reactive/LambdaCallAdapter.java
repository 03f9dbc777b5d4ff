package app.reactive;

/**
 * Exposes an ev.l_2 as a gx.f_2; the result is passed through unchanged.
 */
public final class LambdaCallAdapter implements gx.f_2 {
    public final fv.l_2 function;

    public LambdaCallAdapter(ev.l_2 function1) {
        this.function = (fv.l_2) function1;
    }

    @Override
    public final Object call_2(Object obj) {
        return ((ev.l_2) function).invoke(obj);
    }
}
