package com.selratia.base.api.model;

import orm.DbColumn;

/**
 * Local per-callable preference with no JSON mapping.
 */
public class CallLoggingPreference {

    @DbColumn("_id")
    public int id;


    @DbColumn("callable_id")
    public long callableId;

    @DbColumn("callable_type")
    public String callableType;

    /**
     * When true, calls for this callable are not logged.
     */
    @DbColumn("dont_log_calls")
    public boolean dontLogCalls;
}
