package com.selratia.base.ui.details;

public final class SeldeVanSyncViewModel_HiltModules {

    private SeldeVanSyncViewModel_HiltModules() {}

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
