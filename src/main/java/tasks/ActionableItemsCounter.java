package tasks;

/**
 * The actionable items counter as SingletonModule binds it; counters.ActionableItemsCounter
 * implements it.
 */
public interface ActionableItemsCounter {
}
