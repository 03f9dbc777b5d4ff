package com.selratia.base.sync;

/**
 * Emits whether sync is currently enabled.
 */
public interface SyncAvailability {
    bx.m_2<Boolean> observeSyncEnabled();
}
