/*
 * Shows a dialog asking whether to keep the primary contact during a reassignment, and reports the
 * answer to the hosting activity. The "no" and "yes" buttons each get a ReassignChoiceListener,
 * which calls sendResult with false or true. Cancel has no listener and sends nothing. sendResult
 * builds a result Intent holding the contact_uri argument and the keep_primary_contact flag, and
 * delivers it with RESULT_OK. The arguments must hold a contact_uri Uri before the dialog is
 * shown.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactReassignDialogFragment extends RequestCodeDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.deal_reasignment_dialog_title);
        builder.setMessage(R.string.deal_reassignment_dialog_message);
        // A null listener means cancel only closes the dialog; no result reaches the activity.
        builder.setNeutralButton(R.string.cancel, null);
        builder.setNegativeButton(R.string.dialog_button_no, new ReassignChoiceListener(this, 0));
        builder.setPositiveButton(R.string.dialog_button_yes, new ReassignChoiceListener(this, 1));
        Dialog create = builder.create();
        // A tap outside the dialog also dismisses it without a result.
        create.setCanceledOnTouchOutside(true);
        return create;
    }

    public final void sendResult(boolean keepPrimaryContact) {
        FragmentActivity activity = getActivity();
        // If the activity is not an ActivityResultHandler, or the fragment is detached and
        // getActivity() is null, the choice is dropped.
        ActivityResultHandler activityResultHandler = activity instanceof ActivityResultHandler ? (ActivityResultHandler) activity : null;
        if (activityResultHandler == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("contact_uri");
        // Throws when contact_uri is missing from the arguments, so callers must set it when
        // creating the fragment.
        Intrinsics.checkNotNull(parcelable);
        Intent putExtra = intent.putExtra("contact_uri", (Uri) parcelable);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        Intent putExtra2 = putExtra.putExtra("keep_primary_contact", keepPrimaryContact);
        Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
        // Uses the inherited requestCode field so the activity can tell this result apart from
        // others.
        activityResultHandler.onActivityResult(requestCode, Activity.RESULT_OK, putExtra2);
    }
}
