package com.selratia.base.util;

/**
 * Source of the current time, read by the edit screens when they stamp a value. The first commit
 * also hands it on as a HasId (the date fields' default value), so its id is the current time.
 */
public interface Clock extends HasId {
    long currentTimeMillis();

    @Override
    default long getId() {
        return currentTimeMillis();
    }
}
