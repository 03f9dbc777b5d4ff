/*
 * Resolves a Play services connection failure for a lifecycle fragment, and acts only while that
 * fragment is started. It tries these in order: launching GoogleApiActivity with the failure's own
 * resolution PendingIntent, showing the utility's error dialog when the error code is resolvable,
 * showing an updating dialog for code 18, and finally reporting the failure back to the fragment.
 * The first branch that applies ends the run.
 */
package app.gms.errors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import qm.BasePlayServicesUtil;
import qm.PlayServicesUtil;
import um.ErrorStrings;
import com.google.android.gms.common.internal.Preconditions;

public final class ErrorResolutionTask implements Runnable {
    public final FieldValuePairParcels fragment;
    public final FieldIdentifier failure;

    public ErrorResolutionTask(FieldValuePairParcels fieldValuePairParcels, FieldIdentifier fieldIdentifier) {
        this.fragment = fieldValuePairParcels;
        this.failure = fieldIdentifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If the fragment is not started, the task does nothing: no activity, dialog or report is
        // produced.
        if (this.fragment.started) {
            if (this.failure.result.hasResolution()) {
                LifecycleCallback lifecycleCallback = this.fragment;
                Object lifecycleHost = lifecycleCallback.m;
                Activity resolutionActivity = lifecycleCallback.getActivity();
                PendingIntent resolution = this.failure.result.getResolution();
                // hasResolution was true, yet the PendingIntent is still checked, so a null one
                // fails here rather than being put into the Intent extras.
                Preconditions.checkNotNull(resolution);
                int clientId = this.failure.clientId;
                int ignored = GoogleApiActivity.n;
                // The extras carry the resolution, the failing client id and notify_manager false.
                // The activity is started with request code 1 through the fragment's host, so the
                // result returns to that host.
                Intent intent = new Intent(resolutionActivity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", resolution);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                ((LifecycleHost) lifecycleHost).startActivityForResult(intent, 1);
                return;
            }
            FieldValuePairParcels fieldValuePairParcels = this.fragment;
            PlayServicesUtil playServicesUtil = fieldValuePairParcels.playServicesUtil;
            Activity errorActivity = fieldValuePairParcels.b();
            int errorCode = this.failure.result.getErrorCode();
            // A non-null resolution from getErrorResolution means the error code can be resolved
            // by the user, so the standard error dialog is shown and the fragment is passed along
            // to showErrorDialogFragment.
            if (playServicesUtil.getErrorResolution(errorCode, errorActivity, null) != null) {
                FieldValuePairParcels fieldValuePairParcels2 = this.fragment;
                PlayServicesUtil playServicesUtil2 = fieldValuePairParcels2.playServicesUtil;
                Activity dialogActivity = fieldValuePairParcels2.b();
                FieldValuePairParcels hostFragment = this.fragment;
                playServicesUtil2.showErrorDialogFragment(dialogActivity, (LifecycleHost) hostFragment.m, this.failure.result.getErrorCode(), this.fragment);
            } else if (this.failure.result.getErrorCode() == 18) {
                // Play services is being updated: show a progress dialog until the update finishes
                FieldValuePairParcels fieldValuePairParcels3 = this.fragment;
                PlayServicesUtil playServicesUtil3 = fieldValuePairParcels3.playServicesUtil;
                Activity updateActivity = fieldValuePairParcels3.b();
                FieldValuePairParcels fieldValuePairParcels4 = this.fragment;
                playServicesUtil3.getClass();
                Activity activity = updateActivity;
                // An indeterminate, visible progress bar becomes the dialog's whole view, with the
                // code-18 message text taken from ErrorStrings.
                ProgressBar progressBar = new ProgressBar(updateActivity, null, 16842874);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(updateActivity);
                builder.setView(progressBar);
                builder.setMessage(ErrorStrings.getErrorMessage(activity, 18));
                builder.setPositiveButton("", null);
                AlertDialog create = builder.create();
                // The dialog is shown under the tag GooglePlayServicesUpdatingDialog. An
                // UpdatingDialogListener holding this task and the dialog is then registered on
                // the application context, which outlives the activity.
                BasePlayServicesUtil.showDialog(updateActivity, create, "GooglePlayServicesUpdatingDialog", fieldValuePairParcels4);
                FieldValuePairParcels fieldValuePairParcels5 = this.fragment;
                Context applicationContext = fieldValuePairParcels5.b().getApplicationContext();
                UpdatingDialogListener listener = new UpdatingDialogListener(this, create);
                BasePlayServicesUtil.registerUpdateListener(applicationContext, listener);
            } else {
                int i = this.failure.clientId;
                // pendingFailure is cleared before reportFailure, so the fragment no longer holds
                // this failure when it is reported. For example, client id 3 with an unresolvable,
                // non-18 error code ends up here.
                this.fragment.pendingFailure.set(null);
                this.fragment.reportFailure(this.failure.result, i);
            }
        }
    }
}
