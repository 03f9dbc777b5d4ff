/*
 * AsyncTask base whose result is passed to GoogleIntegrationSetupFragment.handleIntegrationResult
 * when a fragment is set. When no fragment is set, the result is kept in pendingResult instead of
 * being dropped. Subclasses supply the background work.
 */
package com.selratia.base.util;

import android.os.AsyncTask;

import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupFragment;

public abstract class GoogleSetupTask<Param, Progress, Result>
        extends AsyncTask<Param, Progress, Result> {

    public GoogleIntegrationSetupFragment fragment;
    public Result pendingResult;

    public GoogleSetupTask() {
    }

    @Override
    public final void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (fragment != null) {
            fragment.handleIntegrationResult(result);
        } else {
            pendingResult = result;
        }
    }

}
