package app.reactive;

/**
 * Shared zero-argument callback that always returns Unit.
 */
public final class UnitSupplier extends app.collectionutil.Lambda implements ev.Function0 {
    public static final UnitSupplier INSTANCE = new UnitSupplier(0);

    public UnitSupplier(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return ru.Unit.a;
    }
}
