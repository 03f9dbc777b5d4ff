package com.selratia.base.api.model;

import java.util.List;
import java.util.Map;

/**
 * What the sync endpoints call returns for one sync run: the account metadata and the endpoints to sync, sorted.
 */
public final class SyncSetup {
    /** The metadata sent with the endpoints (feature flags and settings by name). */
    public Map m;
    /** The endpoints to sync, in their natural order. */
    public List n;
}
