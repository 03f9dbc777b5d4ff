/*
 * Getter and setter pair for a trigger UUID string kept by the implementation.
 */
package com.selratia.base.sync;

public interface SyncTriggerHolder {
    String getTriggerUuid();

    void setTriggerUuid(String triggerUuid);
}
