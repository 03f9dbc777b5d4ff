/*
 * Hosts the email composer and guards its exit. finish asks for confirmation while the composer
 * fragment reports unsaved changes, and the dialog's confirm callback or finishWithoutPrompt then
 * closes the activity without asking again.
 */
package com.selratia.base.ui.emails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.util.CursorReader;

import app.email.ComposerToggle;

public class ComposeEmailActivity extends HiltSinglePaneActivity implements ConfirmationDialogFragment.ConfirmationHost {
    public static final int DEFAULT_MODE = 0;

    /**
     * Returns a SENDTO intent carrying a mailto uri for the address; it is pinned to this activity
     * only when the composer toggle is on, otherwise the system resolves the action.
     */
    public static Intent createIntent(Context context, String emailAddress) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        if (ComposerToggle.isComposerEnabled(context)) {
            intent.setClass(context, ComposeEmailActivity.class);
        }
        intent.setData(CursorReader.buildMailtoUri(emailAddress));
        return intent;
    }

    @Override
    public final void onConfirmed(String tag) {
        super.finish();
    }

    @Override
    public final void onCancelled() {
    }

    public final void finishWithoutPrompt() {
        super.finish();
    }

    @Override
    public final void finish() {
        ComposeEmailFragment composeEmailFragment = (ComposeEmailFragment) getFragment();
        // A null fragment or one without unsaved changes closes at once; otherwise the dialog
        // decides.
        if (composeEmailFragment != null && composeEmailFragment.dirty) {
            ConfirmationDialogFragment.DialogSpecBuilder builder = new ConfirmationDialogFragment.DialogSpecBuilder();
            builder.setMessageResId(R.string.discard_email_dialog_title);
            builder.okResId = R.string.discard_email_dialog_discard;
            builder.cancelResId = R.string.discard_email_dialog_cancel;
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(this, builder.build()).show(getSupportFragmentManager(), "finishDialog");
        } else {
            super.finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_compose_email);
        // Screens that are not large are locked to sensor portrait; large layouts keep any
        // orientation.
        if (!getResources().getBoolean(R.bool.is_large)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public final Fragment createFragment() {
        return new ComposeEmailFragment();
    }
}
