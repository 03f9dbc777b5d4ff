package app.reactive;

public final class FunctionAdapter implements tt.j_2 {
    public final app.collectionutil.Lambda function;

    /**
     * The cast requires the function to be a Lambda subclass. Any other implementation throws
     * ClassCastException here.
     */
    public FunctionAdapter(ev.Function1 function) {
        this.function = (app.collectionutil.Lambda) function;
    }

    @Override
    public final Object apply(Object obj) {
        return ((ev.Function1) function).invoke(obj);
    }
}
