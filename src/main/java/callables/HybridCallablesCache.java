package callables;

public interface HybridCallablesCache {
}
