package app.reactive;

/**
 * Builds a Transition2 with the first argument as previous and the second as current.
 */
public final class TransitionPairer extends fv.l_2 implements ev.p_2 {
    public static final TransitionPairer INSTANCE = new TransitionPairer(2);

    public TransitionPairer(int i) {
        super(i);
    }

    @Override 
    public final Object h(Object previous, Object current) {
        return new Transition2<>(previous, current);
    }
}
