/*
 * Supplies a confirmation view config made with its default constructor, and each call returns a
 * new object.
 */
package com.selratia.base.ui.things.edit.model;

import app.products.confirmation.ConfirmationConfigProvider;

public final class ConfirmationViewConfig implements ConfirmationConfigProvider {
    @Override
    public final app.products.confirmation.ConfirmationViewConfig getConfig() {
        return new app.products.confirmation.ConfirmationViewConfig();
    }
}
