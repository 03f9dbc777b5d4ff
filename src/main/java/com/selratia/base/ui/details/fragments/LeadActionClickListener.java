/*
 * Handles two click actions on a lead, chosen by action. Action 0 opens a new note for the lead
 * with a hint text; any other value opens the sync screen for the lead and waits for its result.
 */
package com.selratia.base.ui.details.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.api.model.Note2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.SeldeVanSyncActivity;

public final class LeadActionClickListener implements View.OnClickListener {

    public final LeadDetailsFragment fragment;
    public final int action;

    public LeadActionClickListener(LeadDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Opens a new note for the lead, hinting at the unqualified reason
                final Uri notesUri = ProviderContract.childUri(fragment.leadUri, Note2.class);
                // The INSERT intent targets the notes child URI of fragment.leadUri, and
                // extra_hint carries the hint string for the editor.
                fragment.startActivity(new Intent("android.intent.action.INSERT", notesUri)
                        .putExtra("extra_hint", fragment.getString(R.string.lead_unqualified_reason_note_hint)));
                return;
            }
            default: {
                final Context context = fragment.requireContext();
                final Intent intent = new Intent(context, SeldeVanSyncActivity.class);
                intent.setData(fragment.leadUri);
                // Results come back to the fragment's onActivityResult with request code 0.
                fragment.startActivityForResult(intent, 0);
                return;
            }
        }
    }
}
