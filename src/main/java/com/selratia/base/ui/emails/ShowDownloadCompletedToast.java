/*
 * Shows a long Snackbar in the activity's content frame saying that an attachment finished
 * downloading, with an action to open it. EmailDetailsFragment invokes it through its attachment
 * tracker, and the bound receiver must be that fragment.
 */
package com.selratia.base.ui.emails;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import filtering.header.ClickDispatcher;

public final class ShowDownloadCompletedToast extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object o) {
        EmailWithRecipients.MailboxInfo attachment = (EmailWithRecipients.MailboxInfo) o;
        Fragment fragment = (EmailDetailsFragment) receiver;
        String fileName = attachment.path;
        // Path, update time and hash must all be present or IllegalArgumentException is thrown;
        // only the path appears in the message.
        if (fileName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (attachment.updatedAt == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (attachment.hash == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String message = fragment.getString(R.string.download_of_single_file_finished_toast, fileName);
        Snackbar snackbar = Snackbar.make(fragment.requireActivity().findViewById(R.id.content_frame), message,
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.email_details_action_open_attachment, new ClickDispatcher(5, fragment, attachment));
        snackbar.show();
        return Unit.INSTANCE;
    }

    /**
     * Arguments pass straight to FunctionReferenceImpl; the receiver becomes the fragment cast in
     * invoke.
     */
    public ShowDownloadCompletedToast(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
