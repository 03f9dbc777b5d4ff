package app.hybrid2;

/**
 * Turns a remote result into a Loaded entry carrying that data.
 */
public final class LoadedWrapper extends fv.l_2 implements ev.l_2 {
    public static final LoadedWrapper INSTANCE = new LoadedWrapper(1);

    @Override
    public final Object invoke(Object obj) {
        return new HybridCenterDataLoading(LoadingStatus.Loaded.INSTANCE, (SourcedData) obj);
    }

    public LoadedWrapper(int arity) {
        super(arity);
    }
}
