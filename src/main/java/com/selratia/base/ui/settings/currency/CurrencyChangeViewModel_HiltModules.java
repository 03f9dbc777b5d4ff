package com.selratia.base.ui.settings.currency;

public final class CurrencyChangeViewModel_HiltModules {

    private CurrencyChangeViewModel_HiltModules() {}

    public static final class KeyModule {

        private KeyModule() {}

        /**
         * Marker value that Hilt uses to register the view-model key.
         */
        public static boolean provide() {
            return true;
        }
    }
}
