package com.selratia.base.api.model;

/** State of a working list: NEW (not saved yet), SAVED, or MIGRATED from an older list; stored by name. */
public enum WorkingListStatus {
    NEW,
    SAVED,
    MIGRATED
}
