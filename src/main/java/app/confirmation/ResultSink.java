/*
 * Receives the Accepted or Rejected results produced by ConfirmationActionHandler.
 */
package app.confirmation;

public interface ResultSink {
    void accept(ConfirmationResult confirmationResult);
}
