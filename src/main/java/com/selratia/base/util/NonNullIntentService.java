package com.selratia.base.util;

import android.app.IntentService;
import android.content.Intent;

/**
 * An IntentService that hands on only non-null intents (a restarted service may get null).
 */
public abstract class NonNullIntentService extends IntentService {
    public NonNullIntentService(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null) {
            onHandleNonNullIntent(intent);
        }
    }

    public abstract void onHandleNonNullIntent(Intent intent);
}
