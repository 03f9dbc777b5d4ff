/*
 * Shows a titled list dialog of attachment choices for an email. onCreate decides which choices
 * appear from boolean fragment arguments and stores them in attachmentOptions. The framework calls
 * onCreateDialog after onCreate, and it turns that list into item labels and hands clicks to
 * DialogOptionClickListener.
 */
package com.selratia.base.ui.emails;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.contacts.dialog.RequestCodeDialogFragment;

public class AttachmentsDialogFragment extends RequestCodeDialogFragment {
    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onCreate. It always starts with ATTACH_FILE, and the repository and related-object
     * entries follow only when their argument flags are true, so its order is the order of the
     * dialog items.
     */
    public ImmutableList attachmentOptions;

    public enum AttachmentOption {
        ATTACH_FILE(R.string.menu_action_attach_file),
        INSERT_FROM_REPO(R.string.attach_document_from_repo),
        INSERT_FROM_RELATED_OBJECT(R.string.attach_document_from_related_objects);

        /**
         * String resource id used as the dialog label for this choice.
         */
        private final int mTitle;

        AttachmentOption(int i) {
            this.mTitle = i;
        }

        public final int getTitleResId() {
            return this.mTitle;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.menu_action_attachments);
        // DelegatingCallback with selector 10 turns each option into a String label, and the
        // labels keep the list order.
        builder.setItems((String[]) FluentIterable.from(attachmentOptions).transform(new DelegatingCallback(10, this)).toArray(String.class), new DialogOptionClickListener(INITIAL_INDEX, this));
        return builder.create();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.add(AttachmentOption.ATTACH_FILE);
        // Bundle.getBoolean returns false for a missing key, so an absent flag leaves the option
        // out.
        if (getArguments().getBoolean("has_repository_key")) {
            builder.add(AttachmentOption.INSERT_FROM_REPO);
        }
        if (getArguments().getBoolean("related_contact_or_lead_key")) {
            builder.add(AttachmentOption.INSERT_FROM_RELATED_OBJECT);
        }
        this.attachmentOptions = builder.build();
    }
}
