/*
 * Receives whole-percent progress from SmsSyncer, ending with 100.
 */
package com.selratia.base.telephony;

public interface SyncProgressListener {
    void onProgress(int progress);
}
