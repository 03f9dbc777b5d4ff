/*
 * Holds one shared SyncColumns built with 0, exposed as DEFAULT_VALUE.
 */
package com.selratia.base.provider;

import app.sync.SyncColumns;

public final class ProviderDefaults {
    public static final SyncColumns DEFAULT_VALUE = new SyncColumns(0);
}
