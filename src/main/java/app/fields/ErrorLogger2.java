package app.fields;

/**
 * Receives the raw JSON that failed to parse together with the exception.
 */
public interface ErrorLogger2 {
    public void logError(String json, Exception ex);
}
