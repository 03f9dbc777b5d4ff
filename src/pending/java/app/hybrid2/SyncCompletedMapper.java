package app.hybrid2;

public final class SyncCompletedMapper extends fv.l_2 implements ev.l_2 {
    public static final SyncCompletedMapper INSTANCE = new SyncCompletedMapper(1);

    @Override
    public final Object invoke(final Object obnoTroEvent) {
        return ru.n_2.a;
    }

    public SyncCompletedMapper(int arity) {
        super(arity);
    }
}
