package workingview;

/**
 * Shows the working screen's content for a representation (WorkingActivityNavigator).
 */
public interface WorkingContentManager {
}
