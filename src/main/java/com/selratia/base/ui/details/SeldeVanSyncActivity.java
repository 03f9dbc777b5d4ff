package com.selratia.base.ui.details;

import app.reactive.DataSourceProvider;

/**
 * Converts a lead, started for a result with the lead's uri as its data.
 */
public final class SeldeVanSyncActivity extends Hilt_SeldeVanSyncActivity {
    public DataSourceProvider schedulers;
}
