/*
 * Base dialog fragment that keeps a request code across recreation and reports each visible period
 * to analytics. It sends a DIALOG_ENTRY event on start and a DIALOG_EXIT event on stop, each
 * carrying a DialogLifecycleEvent for this dialog.
 */
package app.contacts.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.EventBuilder;
import app.analytics.GatheringReports;
import app.analytics.events.DialogLifecycleEvent;
import com.selratia.base.gathering.GatheringContext;
import mirevo.BaseDialogFragment;

public class RequestCodeDialogFragment extends BaseDialogFragment {
    /**
     * Stays 0 unless assigned; it is saved and restored with the instance state.
     */
    public int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so any value set before showing is kept.
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("activity_request_code", 0);
        }
    }

    /**
     * Adds the dialog without calling show() and commits even after the host has saved its state.
     * Such an add may be lost if the activity is later restored.
     */
    public final void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("activity_request_code", requestCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        EventBuilder eventBuilder = GatheringReports.reporterSupplier.get().createActivityBuilder(activity, GatheringContext.InteractionType.UI);
        DialogLifecycleEvent event = new DialogLifecycleEvent(this, 0);
        eventBuilder.setLabel("DIALOG_ENTRY");
        eventBuilder.populateExtras(event);
        eventBuilder.sendEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();
        EventBuilder eventBuilder = GatheringReports.reporterSupplier.get().createActivityBuilder(activity, GatheringContext.InteractionType.UI);
        DialogLifecycleEvent event = new DialogLifecycleEvent(this, 1);
        eventBuilder.setLabel("DIALOG_EXIT");
        eventBuilder.populateExtras(event);
        eventBuilder.sendEvent();
    }
}
