/*
 * Models the one-off events of the currency change screen as stateless subclasses, each with one
 * shared INSTANCE, so sending an event needs no new object and a receiver tells events apart by
 * their type.
 */
package com.selratia.base.ui.settings.currency;

/**
 * One-off events of the currency change screen.
 */
public abstract class CurrencyChangeEvent {
    public static final class ShowConfirmation extends CurrencyChangeEvent {
        /**
         * The nested classes keep their implicit public constructors, so other instances can
         * exist; instanceof is a sturdier test than comparing with INSTANCE.
         */
        public static final CurrencyChangeEvent.ShowConfirmation INSTANCE = new CurrencyChangeEvent.ShowConfirmation();
    }

    public static final class ShowSuccess extends CurrencyChangeEvent {
        public static final CurrencyChangeEvent.ShowSuccess INSTANCE = new CurrencyChangeEvent.ShowSuccess();
    }

    public static final class ShowFailure extends CurrencyChangeEvent {
        public static final CurrencyChangeEvent.ShowFailure INSTANCE = new CurrencyChangeEvent.ShowFailure();
    }

    public static final class ShowNoNetwork extends CurrencyChangeEvent {
        public static final CurrencyChangeEvent.ShowNoNetwork INSTANCE = new CurrencyChangeEvent.ShowNoNetwork();
    }

    public static final class ScrollToTop extends CurrencyChangeEvent {
        public static final CurrencyChangeEvent.ScrollToTop INSTANCE = new CurrencyChangeEvent.ScrollToTop();
    }
}
