package com.selratia.base.ui.voice;

import android.content.Intent;
import android.view.View;

import com.selratia.base.ui.voice.summary.CallSummaryActivity;

/**
 * Click handler of the call details screen; kind 0 is the edit button and opens the call summary
 * editor on this call, any other kind opens the details of the call's contact or lead.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final CallDetailsFragment fragment;
    public final int kind;

    public ViewActionClickListener(CallDetailsFragment callDetailsFragment, int i) {
        this.fragment = callDetailsFragment;
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallDetailsFragment callDetailsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intent editIntent = new Intent(Intent.ACTION_EDIT, callDetailsFragment.callIntent.getData());
                editIntent.setClass(callDetailsFragment.requireContext(), CallSummaryActivity.class);
                callDetailsFragment.startActivity(editIntent);
                break;
            default:
                // Only set as a listener when the call has a contact or lead.
                callDetailsFragment.startActivity(new Intent(Intent.ACTION_VIEW, callDetailsFragment.contact.get().getUri()));
                break;
        }
    }
}
