package callables;

public final class HybridCallablesFetcherImpl implements HybridCallablesFetcher {
}
