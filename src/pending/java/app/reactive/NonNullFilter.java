package app.reactive;

/**
 * Predicate that passes only non-null values.
 */
public final class NonNullFilter extends fv.l_2 implements ev.l_2 {
    public static final NonNullFilter INSTANCE = new NonNullFilter(1);

    public NonNullFilter(int i) {
        super(i);
    }

    @Override 
    public final Object invoke(Object obj) {
        return obj != null;
    }
}
