/*
 * Turns a vCard passed in the android.intent.extra.STREAM extra into an import screen. onCreate
 * starts a loader only if that extra is present, the loader parses the card in the background, and
 * onLoadFinished either starts the subclass's import intent or reports the failure. The activity
 * then finishes itself, with RESULT_OK only when the import intent was started.
 */
package com.selratia.base.contacts.vcards;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.util.TaskResult;

public abstract class BaseVCardActivity extends Hilt_BaseVCardActivity implements LoaderManager.LoaderCallbacks<TaskResult<VCardWrapper>> {

    /**
     * Must be set before a load fails; if it is still null when a failure is reported,
     * onLoadFinished throws UninitializedPropertyAccessException.
     */
    public GatheringReporter interactions;

    /**
     * Subclasses build the intent for their own import screen from the parsed card.
     */
    public abstract Intent createImportIntent(VCardWrapper vCardWrapper);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("android.intent.extra.STREAM")) {
            // Uses loader id 0 with no args. initLoader reuses an existing loader with that id
            // after a configuration change, so the card is not parsed twice.
            getSupportLoaderManager().initLoader(0, null, this);
        } else {
            // Without a stream there is nothing to import, so the caller gets RESULT_CANCELED
            // right away.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final Loader<TaskResult<VCardWrapper>> onCreateLoader(int id, Bundle args) {
        Uri vCardUri = (Uri) getIntent().getParcelableExtra("android.intent.extra.STREAM");
        // Throws if the extra holds null; onCreate only checked that the key exists.
        Intrinsics.checkNotNull(vCardUri);
        return new VCardLoader(this, vCardUri);
    }

    @Override
    public final void onLoadFinished(Loader<TaskResult<VCardWrapper>> loader, TaskResult<VCardWrapper> data) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            if (data.failed) {
                // A failed load rethrows its stored exception, so both failure kinds take the
                // single catch path below.
                throw data.exception;
            } else {
                VCardWrapper result = data.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                startActivity(createImportIntent(result));
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            GatheringReporter gatheringReporter = interactions;
            if (gatheringReporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactions");
                throw null;
            }
            // The exception is reported as VCARD_IMPORT_ERROR before the user sees the toast.
            gatheringReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.VCARD_IMPORT_ERROR, null, e));
            setResult(Activity.RESULT_CANCELED);
            Toast.makeText(this, getString(R.string.vcard_import_failed), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public final void onLoaderReset(Loader<TaskResult<VCardWrapper>> loader) {
        // Nothing from the result is held, so there is nothing to release.
        Intrinsics.checkNotNullParameter(loader, "loader");
    }
}
