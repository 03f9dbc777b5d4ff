/*
 * Supplies confirmation view settings: every getConfig call returns a new ConfirmationViewConfig
 * built with argument 0.
 */
package com.selratia.base.ui.things.edit.model;

import app.products.confirmation.ConfirmationConfigProvider;
import app.products.confirmation.ConfirmationViewConfig;

public final class DefaultConfirmationConfigProvider implements ConfirmationConfigProvider {
    @Override
    public ConfirmationViewConfig getConfig() {
        return new ConfirmationViewConfig(0);
    }
}
