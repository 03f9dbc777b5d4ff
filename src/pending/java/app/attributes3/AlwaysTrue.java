package app.attributes3;

/**
 * Zero-argument function that always yields true, shared as a single instance.
 */
public final class AlwaysTrue extends fv.l_2 implements ev.a_2 {
    public static final AlwaysTrue ALWAYS_TRUE = new AlwaysTrue(0);

    @Override
    public Object invoke() {
        return true;
    }

    public AlwaysTrue(int arity) {
        super(arity);
    }
}
