package app.reactive;

/**
 * Fails on null and otherwise returns the value unchanged, letting a later step treat it as
 * non-null.
 */
public final class NonNullAssert extends fv.l_2 implements ev.l_2 {
    public static final NonNullAssert INSTANCE = new NonNullAssert(1);

    public NonNullAssert(int i) {
        super(i);
    }

    @Override 
    public final Object invoke(Object obj) {
        fv.k_2.c(obj);
        return obj;
    }
}
