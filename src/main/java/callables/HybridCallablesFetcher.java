package callables;

public interface HybridCallablesFetcher {
}
