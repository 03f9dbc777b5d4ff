package app.database2;

/**
 * Supplies a value on demand; the Supplier branch of app.adapters2.LambdaAdapter returns provide().
 */
public interface ValueProvider {
    Object provide();
}
