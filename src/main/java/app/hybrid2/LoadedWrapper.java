/*
 * Wraps each SourcedData from a remote fetch as a Loaded state. FetchFunction maps fetch results
 * through the shared INSTANCE.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LoadedWrapper extends Lambda implements Function1 {
    public static final LoadedWrapper INSTANCE = new LoadedWrapper(1);

    @Override
    public final Object invoke(Object obj) {
        return new HybridCenterDataLoading(LoadingStatus.Loaded.INSTANCE, (SourcedData) obj);
    }

    public LoadedWrapper(int arity) {
        super(arity);
    }
}
