/*
 * Each constant pairs a title and a content string resource for an informational dialog. show
 * resolves both and opens a ConfirmDialogFragment with a got-it positive label and a null negative
 * label.
 */
package app.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.contacts.dialog.ConfirmDialogFragment;

import com.selratia.base.R;

public enum RecipientPicker {
    EMAIL_PRIVACY(R.string.learn_about_email_privacy_title, R.string.learn_about_email_privacy_content),
    PHONE_SYNC_PRIVACY(R.string.phone_integration_privacy_title, R.string.phone_integration_privacy_message);
    
    private final int mContentId;
    private final int mTitleId;

    private RecipientPicker(int titleId, int contentId) {
        this.mTitleId = titleId;
        this.mContentId = contentId;
    }

    public static void show(RecipientPicker recipientPicker, TextView textView, FragmentManager fragmentManager) {
        // The TextView is used only to reach Resources.
        String title = textView.getResources().getString(recipientPicker.mTitleId);
        String content = textView.getResources().getString(recipientPicker.mContentId);
        String positive = textView.getResources().getString(R.string.got_it);
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", title);
        bundle.putString("arg_text", content);
        bundle.putString("arg_positive", positive);
        bundle.putString("arg_negative", null);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        // Every constant uses the same fragment tag, the simple name RecipientPicker.
        confirmDialogFragment.show(fragmentManager, RecipientPicker.class.getSimpleName());
    }
}
