/*
 * Handles the clicks on the call summary screen that open pickers, reading state from the fragment
 * and returning results to it. The deal branch passes the currently chosen deal ids and the
 * session's pipeline to a multi-pick activity started for result. The outcome branch passes the
 * current selection to a dialog whose target is the fragment.
 */
package callsummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.voice.CallOutcomeDialogFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.util.LongBounds;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.SessionPreferences;
import java.util.HashSet;
import java.util.Iterator;
import optional.Optional;
import com.google.common.primitives.Longs;

/**
 * Click handler; kind 0 opens the multi-pick screen for the callable's deals, and any other kind opens the
 * call outcome dialog.
 */
public final class CallSummaryClickListener implements View.OnClickListener {
    public final int kind;
    public final CallSummaryFragment fragment;

    public CallSummaryClickListener(CallSummaryFragment callSummaryFragment, int i) {
        this.kind = i;
        this.fragment = callSummaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallSummaryFragment callSummaryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                callSummaryFragment.hideKeyboard();
                // A set drops duplicate deal ids. If the key has no item list, the set stays empty
                // and the picker opens with nothing preselected.
                HashSet hashSet = new HashSet();
                if (callSummaryFragment.dealIdsKey.items != null) {
                    Iterator<Long> it = callSummaryFragment.dealIdsKey.items.iterator();
                    while (it.hasNext()) {
                        hashSet.add(it.next());
                    }
                }
                // Guava Longs.toArray throws on a null element, so a null id must be removed
                // before the conversion.
                hashSet.remove(null);
                // The pick activity is told which deals are already picked and that the primary
                // contact cannot be edited from it.
                Intent intentPutExtra = new Intent().setAction("intent.action.PICK_MULTIPLE").setData(ProviderContract.ContactUris.buildPickUri(callSummaryFragment.buildCallableUri())).putExtra("picked_ids_extra", Longs.toArray(hashSet)).putExtra("_deals_pick_extra_can_edit_primary_contact_", false);
                PipelineRepository pipelineRepository = PipelineRepository.getInstance();
                SessionPreferences.Provider.get();
                Intent intentPutExtra2 = intentPutExtra.putExtra("pipeline_local_id_key", pipelineRepository.getPipeline(SessionPreferences.getPipelineId()).id);
                // Request code 1 identifies this pick result when it comes back to the fragment.
                callSummaryFragment.startActivityForResult(intentPutExtra2, 1);
                break;
            default:
                callSummaryFragment.hideKeyboard();
                // A null selectedOutcome becomes an absent Optional, so the dialog can open with
                // no current outcome.
                Optional currentOutcomeIds = OptionalKt.toGuava(OptionalKt.fromNullable(callSummaryFragment.selectedOutcome));
                Bundle bundle = new Bundle();
                bundle.putSerializable("current_outcome_ids_arg", currentOutcomeIds);
                CallOutcomeDialogFragment callOutcomeDialogFragment = new CallOutcomeDialogFragment();
                callOutcomeDialogFragment.setArguments(bundle);
                // Setting the fragment as target with request code 0 ties the dialog's result to
                // this fragment.
                callOutcomeDialogFragment.setTargetFragment(callSummaryFragment, 0);
                callOutcomeDialogFragment.show(callSummaryFragment.getParentFragmentManager(), "outcome_pick");
                break;
        }
    }
}
