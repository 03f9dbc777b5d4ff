/*
 * Publishes the confirmation dialog presenter as the ConfirmationPresenter, returning the instance
 * it receives.
 */
package com.selratia.base.ui.things.confirmation;

import app.confirmation.ConfirmationPresenter;

import app.products.confirmation.ConfirmationDialogPresenter;

public final class ConfirmationModule {

    public final ConfirmationPresenter provideConfirmationPresenter(ConfirmationDialogPresenter confirmationView) {
        return confirmationView;
    }
}
