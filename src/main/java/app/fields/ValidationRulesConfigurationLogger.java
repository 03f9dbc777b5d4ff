/*
 * Receives the raw JSON text and the exception whenever rule parsing fails.
 */
package app.fields;

public interface ValidationRulesConfigurationLogger {
    public void logError(String json, Exception ex);
}
