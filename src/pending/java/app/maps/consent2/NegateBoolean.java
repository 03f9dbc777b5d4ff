package app.maps.consent2;

import app.collectionutil.l_2;

/**
 * Inverts a Boolean; a null argument throws on unboxing.
 */
public final class NegateBoolean extends l_2 implements ev.l_2 {
    public static final NegateBoolean INSTANCE = new NegateBoolean(1);

    public NegateBoolean(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(!((Boolean) obj).booleanValue());
    }
}
