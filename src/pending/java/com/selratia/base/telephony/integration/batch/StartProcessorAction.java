package com.selratia.base.telephony.integration.batch;

import ev.a_2;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import ru.n_2;

import app.telephony.SyncRequestQueue;

/**
 * Action that drains the telephony sync queue for the batch import service.
 */
public final class StartProcessorAction extends l_2 implements a_2 {
    public final BatchImportService service;

    public StartProcessorAction(BatchImportService s) {
        super(0);

        this.service = s;
    }

    @Override
    public final Object invoke() {
        // The processor is injected; if it is missing, the action fails before draining.
        SyncRequestQueue q = service.processor;
        if(q == null) {
            k_2.l("processor");

            throw null;
        }
        q.drain();

        return n_2.a;
    }
}
