package callables;

public final class HybridCallablesCacheImpl implements HybridCallablesCache {
}
