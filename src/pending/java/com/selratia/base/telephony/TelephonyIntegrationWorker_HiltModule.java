package com.selratia.base.telephony;

public interface TelephonyIntegrationWorker_HiltModule {
    /**
     * Binds the telephony worker factory into the Hilt worker map.
     */
    androidx.hilt.work.b_2<? extends androidx.work.c_2> bind(TelephonyWorkerFactory factory);
}
