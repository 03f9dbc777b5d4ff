/*
 * Shows an alert whose message names the merge tag passed in the arguments, with a single OK
 * button that only dismisses it.
 */
package com.selratia.base.ui.emails;

import android.app.Dialog;
import android.os.Bundle;

import com.selratia.base.R;
import app.contacts.dialog.RequestCodeDialogFragment;

public class MissingMergeTagDialogFragment extends RequestCodeDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.missing_merge_tag_title);
        // getArguments must be non-null; a missing "__bk_merge_tag_" key puts null into the
        // formatted message.
        builder.setMessage(getActivity().getString(R.string.missing_merge_tag_msg, new Object[]{getArguments().getString("__bk_merge_tag_")}));
        builder.setPositiveButton(R.string.button_message_ok, null);
        return builder.create();
    }
}
