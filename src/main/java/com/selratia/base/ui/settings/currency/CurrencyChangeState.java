/*
 * Describes the currency change screen as either Loading, one shared instance, or Loaded with a
 * list of currencies.
 */
package com.selratia.base.ui.settings.currency;

import app.currency2.CurrencyViewData;

import java.util.List;
import java.util.Objects;

/**
 * What the currency change screen shows: loading, or the list of currencies.
 */
public abstract class CurrencyChangeState {
    public static final class Loading extends CurrencyChangeState {
        public static final CurrencyChangeState.Loading INSTANCE = new CurrencyChangeState.Loading();
    }

    public static final class Loaded extends CurrencyChangeState {
        public final List<CurrencyViewData> currencies;

        public Loaded(List<CurrencyViewData> currencies) {
            this.currencies = currencies;
        }

        @Override
        public boolean equals(Object other) {
            // Two Loaded states are equal when their lists are equal element by element, and a
            // null list matches only another null list, so a repeated identical state can be
            // detected with equals.
            return this == other || (other instanceof Loaded && Objects.equals(currencies, ((Loaded) other).currencies));
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(currencies);
        }
    }
}
