/*
 * A sync step run through execute, which takes no input, returns nothing and declares no checked
 * exceptions.
 */
package com.selratia.base.sync;

public interface SyncTask {
    void execute();
}
