package app.map.settings;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

/**
 * Stateless one-argument function, so the shared instance can be reused.
 */
public final class IsTrueFunction extends l_2 implements ev.l_2 {
    public static final IsTrueFunction instance = new IsTrueFunction(1);

    public IsTrueFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // Compares against Boolean.TRUE, so both null and FALSE give false.
        return k_2.a((Boolean) o, Boolean.TRUE);
    }

}
