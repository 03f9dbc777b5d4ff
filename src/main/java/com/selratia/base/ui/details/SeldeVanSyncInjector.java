package com.selratia.base.ui.details;

/**
 * Implemented by the generated activity component so the lead conversion screen can have its fields
 * injected.
 */
public interface SeldeVanSyncInjector {
    void injectSeldeVanSyncActivity(SeldeVanSyncActivity activity);
}
