/*
 * Two accessors: one creates a confirmation view config provider, the other returns a result sink.
 */
package editconfirmation;

import app.confirmation.ResultSink;

import app.products.confirmation.ConfirmationConfigProvider;

public interface LeadEditInterfaces {
    ConfirmationConfigProvider createConfirmationViewConfig();

    ResultSink confirmationInterface();
}
