/*
 * Hosts the call summary screen as a toolbar fragment plus a CallSummaryFragment, and decides when
 * the screen may close. Back, up navigation and save all end in discardAndFinish. Back and up
 * first ask canLeaveScreen, which checks the content fragment and may show a discard dialog
 * instead of closing. For a call opened with the manual-insert action, leaving marks its row
 * deleted through the content resolver. The onQueryChanged and onVoiceResult callbacks fill in the
 * toolbar title and subtitle.
 */
package com.selratia.base.ui.voice.summary;

import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.appointments.ui.SwitchFunction;
import app.contacts.dialog.DiscardChangesDialogFragment;
import app.ui.main.TabsCallback;

import com.selratia.base.R;
import com.selratia.base.ui.voice.ViewActionClickListener;
import com.selratia.base.util.AvailabilityCheck;
import com.selratia.base.util.ViewUtils;

import callsummary.ExpandableToolbarHiltActivity;

import android.text.TextUtils;

public class CallSummaryActivity extends ExpandableToolbarHiltActivity implements TabsCallback, DiscardChangesDialogFragment.DiscardChangesListener {
    @Override
    public final int getContentLayoutId() {
        return R.layout.call_summary_activity;
    }

    @Override
    public final Fragment createToolbarFragment() {
        return new ToolbarFragment();
    }

    @Override
    public final Fragment createContentFragment() {
        return new CallSummaryFragment();
    }

    @Override
    public final void onBackPressed() {
        // The screen is left only when no discard dialog was needed; otherwise the dialog stays
        // open and the screen remains.
        if (canLeaveScreen()) {
            discardAndFinish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_call_summary);
    }

    @Override
    public final void setHeaderIcon(int position) {
        // noop
    }

    @Override
    public final void onSave() {
        // Saving closes the screen by the same path as discarding, so a manually inserted call is
        // also flagged deleted here.
        discardAndFinish();
    }

    @Override
    public final void onUpNavigationRequested() {
        if (canLeaveScreen()) {
            discardAndFinish();
        }
    }

    @Override
    public final void onDiscard() {
        // noop
    }

    public final void discardAndFinish() {
        // A manually inserted call is dropped by flagging it as deleted.
        if ("com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_MANUALLY".equals(getIntent().getAction())) {
            // The intent's data URI addresses the row to update, and a fresh SelectionBuilder with
            // no conditions added supplies the selection and its args.
            Uri callsUri = getIntent().getData();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ContentValues values = new ContentValues();
            ContentValuesHelper.put(values, 1, "deleted_flag");
            final ContentResolver contentResolver = getContentResolver();
            try {
                new QueryExecutor(1, contentResolver).update(callsUri, values, selectionBuilder.getSelection(),
                        selectionBuilder.getSelectionArgs());
            } catch (RemoteException exc) {
                // RemoteException is checked, so it is rethrown unchecked and propagates to the
                // caller instead of being swallowed.
                throw new RuntimeException("Unexpected exception: ", exc);
            }
        }
        // The keyboard is hidden before super.onBackPressed closes the activity.
        ViewUtils.hideKeyboard(this, findViewById(android.R.id.content).getWindowToken());
        super.onBackPressed();
    }

    public final boolean canLeaveScreen() {
        FragmentManager fm = getSupportFragmentManager();
        // The content fragment must implement AvailabilityCheck; any other fragment, or none at
        // all, throws IllegalStateException.
        Fragment currentFragment = fm.findFragmentById(R.id.content_frame);
        if (currentFragment instanceof AvailabilityCheck) {
            // Ask before discarding unsaved changes.
            if (((AvailabilityCheck) currentFragment).isAvailable()) {
                DiscardChangesDialogFragment.show(getSupportFragmentManager(), this);
                return false;
            }
            return true;
        } else {
            throw new IllegalStateException(SwitchFunction.concat("Editing fragments need to implement ",
                    AvailabilityCheck.class.getSimpleName(), " interface"));
        }
    }

    @Override
    public final void onQueryChanged(String title) {
        final TextView titleView = findViewById(R.id.toolbar_fragment_title);
        // A missing view or an empty title leaves the previous title and its visibility untouched.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onVoiceResult(String subtitle, final ViewActionClickListener viewDetailsClickListener) {
        final TextView subtitleView = findViewById(R.id.toolbar_fragment_subtitle);
        if (subtitleView != null && !TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
            // A null listener keeps whatever click listener the subtitle already had.
            if (viewDetailsClickListener != null) {
                subtitleView.setOnClickListener(viewDetailsClickListener);
            }
        }
    }

    /**
     * Only inflates the toolbar layout and keeps no state.
     */
    public static class ToolbarFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.call_summary_toolbar_fragment, container, false);
        }
    }
}
