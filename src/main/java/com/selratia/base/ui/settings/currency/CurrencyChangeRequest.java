package com.selratia.base.ui.settings.currency;

/**
 * Requests from the currency change screen to its view model.
 */
public abstract class CurrencyChangeRequest {
    public static final class ChangeCurrency extends CurrencyChangeRequest {
        public static final CurrencyChangeRequest.ChangeCurrency INSTANCE = new CurrencyChangeRequest.ChangeCurrency();
    }
}
