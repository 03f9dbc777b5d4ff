/*
 * Lists the phone actions available for one number and entity in a dialog titled with that number.
 * newInstance stores the number, entity URI and quick-action flag as arguments, and onCreate reads
 * them back. Injection runs in onAttach before onCreate reads userContext and voiceHelper.
 * onCreate picks actions from voice account state, user flags, the quick-action flag and whether
 * the entity is a contact or lead, then gives them to the adapter that onCreateDialog binds to the
 * list. With no actions the dialog dismisses itself.
 */
package com.selratia.base.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.tasks.SelectionAdapter;

import com.selratia.base.R;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.emails.DialogOptionClickListener;
import com.selratia.base.ui.voice.BlockedUserDialogPresenter;
import com.selratia.base.ui.voice.CallFlagPredicate;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.google.common.collect.ImmutableList;

import app.contacts.dialog.ContactAction;
import app.contacts.dialog.PhoneActionLauncher;
import app.contacts.dialog.RequestCodeDialogFragment;

import app.appointments.ui.ListItemHolder;

import dagger.android.support.AndroidSupportInjection;

public class PhoneNumberActionsDialogFragment extends RequestCodeDialogFragment {

    public String phoneNumber;
    public HybridUri entityUri;
    public PhoneNumberAdapter adapter;
    public PhoneActionLauncher userContext;
    public VoiceUserChecks voiceHelper;

    public static PhoneNumberActionsDialogFragment newInstance(String phoneNumber, HybridUri entityUri, boolean quickAction) {
        PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment = new PhoneNumberActionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_phone_number", phoneNumber);
        bundle.putParcelable("arg_entity_uri", entityUri);
        bundle.putBoolean("arg_quick_action", quickAction);
        phoneNumberActionsDialogFragment.setArguments(bundle);
        return phoneNumberActionsDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, and so before onCreate, which uses userContext and
        // voiceHelper.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.phoneNumber = requireArguments().getString("arg_phone_number");
        this.entityUri = (HybridUri) requireArguments().getParcelable("arg_entity_uri");
        this.adapter = new PhoneNumberAdapter(getActivity());
        boolean quickAction = requireArguments().getBoolean("arg_quick_action");
        ImmutableList.Builder<ContactAction> builder = new ImmutableList.Builder<>();
        boolean voiceEnabled = this.userContext.voiceController.account.isVoiceEnabled();
        // Voice enabled on the account, or a user matching NOT_BLOCKED_GSM_INTEGRATION, opens the
        // in-app call options; with quickAction true only CALL_WITH_BASE can be added here, and
        // only for a contact or lead.
        if (voiceEnabled || VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), CallFlagPredicate.NOT_BLOCKED_GSM_INTEGRATION)) {
            if (isContactOrLead()) {
                builder.add(ContactAction.CALL_WITH_BASE);
            }
            if (!quickAction) {
                builder.add(ContactAction.SHOW_CALL_SCRIPTS);
            }
        }
        // getClass only dereferences voiceHelper and throws if it is null; the check itself is a
        // static call.
        this.voiceHelper.getClass();
        if (VoiceUserChecks.isCallActionsEnabled()) {
            builder.add(ContactAction.CALL);
        }
        final BlockedUserDialogPresenter voiceController = this.userContext.voiceController;
        // TEXT_WITH_BASE needs call scripts enabled or the GSM-integration flag, plus a contact or
        // lead, and is never offered in quick mode.
        if ((VoiceUserChecks.isCallScriptsEnabled() || VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), CallFlagPredicate.NOT_BLOCKED_GSM_INTEGRATION)) && isContactOrLead() && !quickAction) {
            builder.add(ContactAction.TEXT_WITH_BASE);
        }
        this.voiceHelper.getClass();
        // Plain TEXT follows the same call-actions switch as CALL but is left out in quick mode.
        if (VoiceUserChecks.isCallActionsEnabled() && !quickAction) {
            builder.add(ContactAction.TEXT);
        }
        if (isContactOrLead()) {
            this.voiceHelper.getClass();
            // Logging a call needs a contact or lead and a user matching NOT_READ_ONLY_CALLS.
            if (VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), CallFlagPredicate.NOT_READ_ONLY_CALLS)) {
                builder.add(ContactAction.LOG_CALL);
            }
        }
        // Display order follows the adds: for a non-quick contact with every check passing,
        // CALL_WITH_BASE, SHOW_CALL_SCRIPTS, CALL, TEXT_WITH_BASE, TEXT, LOG_CALL.
        ImmutableList<ContactAction> actions = builder.build();
        this.adapter.setItems(actions);
        // With no action available, the dialog is dismissed straight away rather than showing an empty list.
        if (actions.isEmpty()) {
            dismiss();
        }
    }

    public final boolean isContactOrLead() {
        // Only contacts and leads get the entity-bound actions; every other searchable type
        // returns false and is limited to the generic call and text actions.
        switch (this.entityUri.getSearchableType()) {
            case CONTACT:
            case LEAD:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        // Rows come from the adapter filled in onCreate; taps are forwarded to
        // DialogOptionClickListener together with this fragment.
        builder.setAdapter(this.adapter, new DialogOptionClickListener(9, this));
        // The raw phone number is the dialog title.
        builder.setTitle(this.phoneNumber);
        return builder.create();
    }

    /**
     * Supplies the hosting activity from the fragment, as both Activity and FragmentActivity;
     * requireActivity throws if the fragment is not attached.
     */
    public static class PhoneNumerActionsDialogModule {
        public Activity provideActivity(PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment) {
            return phoneNumberActionsDialogFragment.requireActivity();
        }

        public FragmentActivity provideFragmentActivity(PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment) {
            return phoneNumberActionsDialogFragment.requireActivity();
        }
    }

    public static final class ItemViewHolder extends ListItemHolder {
        public final TextView textView;

        public ItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // The inflated root is cast to TextView, so the layout's root view must be a TextView.
            this.textView = (TextView) layoutInflater.inflate(R.layout.phone_actions_dialog_item, viewGroup, false);
        }

        @Override
        public View getItemView() {
            return this.textView;
        }
    }

    public static final class PhoneNumberAdapter extends SelectionAdapter {
        public final LayoutInflater inflater;

        public PhoneNumberAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.inflater = LayoutInflater.from(fragmentActivity);
        }

        /**
         * Each item is a ContactAction, shown by its label string resource.
         */
        @Override
        public void bindViewHolder(ListItemHolder holder, Object item) {
            ((ItemViewHolder) holder).textView.setText(((ContactAction) item).getLabelResId());
        }

        @Override
        public ListItemHolder createViewHolder(ViewGroup viewGroup) {
            // A new holder is inflated into the given parent without being attached to it.
            return new ItemViewHolder(this.inflater, viewGroup);
        }
    }
}
