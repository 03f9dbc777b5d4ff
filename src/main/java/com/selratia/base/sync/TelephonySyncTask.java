/*
 * Sync task that asks the telephony integration manager to schedule its integration work, passing
 * the idle import request and the cancel request singletons; it does no import work itself.
 */
package com.selratia.base.sync;

import com.selratia.base.telephony.TelephonyIntegrationManager;
import app.telephony.ImportRequest;

public final class TelephonySyncTask implements SyncTask {
    public final TelephonyIntegrationManager telephonyIntegrationLauncher;

    public TelephonySyncTask(TelephonyIntegrationManager telephonyIntegrationLauncher) {
        this.telephonyIntegrationLauncher = telephonyIntegrationLauncher;
    }

    @Override // com.selratia.base.sync.SyncTask
    public final void execute() {
        TelephonyIntegrationManager telephonyIntegrationManager = this.telephonyIntegrationLauncher;
        telephonyIntegrationManager.scheduleIntegrationWork(ImportRequest.IdleRequest.idle, ImportRequest.CancelRequest.cancel);
    }
}
