package deals;

/**
 * Receives a single piece of text, or word that its deal is gone.
 */
public interface TextCallback {
    void onText(String text);

    void onDealNotFound();
}
