/*
 * Binds eight views of CallActionsFragment from its root view and releases them again. Each field
 * is looked up by id through ButterKnife's Utils, and a missing view or one of the wrong type
 * throws with the field name in the message. unbind sets every bound field and the target to null,
 * so the fragment must not use those views afterwards, and a second unbind throws.
 */
package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.LinearListLayout;

import butterknife.internal.Utils;

public final class CallActionsFragment_ViewBinding implements Unbinder {
    public CallActionsFragment target;

    public CallActionsFragment_ViewBinding(CallActionsFragment callActionsFragment, View view) {
        this.target = callActionsFragment;
        // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the
        // same in two steps.
        callActionsFragment.primaryInfo = Utils.findRequiredViewAsType(view, R.id.primary_caller_info, "field 'primaryInfo'", TextView.class);
        callActionsFragment.secondaryInfo = Utils.castView(Utils.findRequiredView(view, R.id.secondary_caller_info, "field 'secondaryInfo'"), R.id.secondary_caller_info, "field 'secondaryInfo'", TextView.class);
        callActionsFragment.numberInfo = Utils.castView(Utils.findRequiredView(view, R.id.callable_number, "field 'numberInfo'"), R.id.callable_number, "field 'numberInfo'", TextView.class);
        callActionsFragment.dealsList = Utils.castView(Utils.findRequiredView(view, R.id.associated_deals_list, "field 'dealsList'"), R.id.associated_deals_list, "field 'dealsList'", LinearListLayout.class);
        callActionsFragment.participantTypeIndicator = Utils.castView(Utils.findRequiredView(view, R.id.caller_type_indicator, "field 'participantTypeIndicator'"), R.id.caller_type_indicator, "field 'participantTypeIndicator'", ImageView.class);
        // dealsSection and callParticipantCard are kept as plain View, with no cast.
        callActionsFragment.dealsSection = Utils.findRequiredView(view, R.id.call_related_deals_card, "field 'dealsSection'");
        callActionsFragment.callParticipantCard = Utils.findRequiredView(view, R.id.call_participant_card, "field 'callParticipantCard'");
        // The view at this id must be an AudioOutputView, or the cast throws.
        callActionsFragment.audioOutputView = Utils.castView(Utils.findRequiredView(view, R.id.call_action_audio_output, "field 'audioOutputView'"), R.id.call_action_audio_output, "field 'audioOutputView'", AudioOutputView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        CallActionsFragment callActionsFragment = this.target;
        if (callActionsFragment != null) {
            // Clearing target first means any later unbind reaches the exception below.
            this.target = null;
            callActionsFragment.primaryInfo = null;
            callActionsFragment.secondaryInfo = null;
            callActionsFragment.numberInfo = null;
            callActionsFragment.dealsList = null;
            callActionsFragment.participantTypeIndicator = null;
            callActionsFragment.dealsSection = null;
            callActionsFragment.callParticipantCard = null;
            callActionsFragment.audioOutputView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
