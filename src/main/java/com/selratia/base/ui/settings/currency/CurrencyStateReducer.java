package com.selratia.base.ui.settings.currency;

import app.currency2.CurrencyStateChange;

/**
 * Folds one request of the currency change screen into the last state change.
 */
public interface CurrencyStateReducer {
    CurrencyStateChange reduce(CurrencyStateChange change, Object action);
}
