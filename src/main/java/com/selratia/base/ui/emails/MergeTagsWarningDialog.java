package com.selratia.base.ui.emails;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;
import app.contacts.dialog.RequestCodeDialogFragment;

/**
 * Warns that merge tags cannot be used with several To recipients; OK only closes the dialog.
 */
public class MergeTagsWarningDialog extends RequestCodeDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.merge_tags_multiple_tos_title);
        builder.setMessage(R.string.merge_tags_multiple_tos_warn);
        builder.setPositiveButton(R.string.button_message_ok, null);
        return builder.create();
    }
}
