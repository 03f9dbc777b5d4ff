package deals;

/**
 * Receives a single piece of text through one callback method.
 */
public interface TextCallback {
    void onText(String text);
}
