/*
 * Handles dialog button clicks for two kinds of fragments, and the mode given at construction
 * chooses the behaviour. Modes 0 and 1 are the OK and Cancel buttons: each records a button-click
 * analytics event, then delivers the outcome the way the ResultStrategy says, either to the target
 * fragment through onActivityResult, to the hosting activity, or, for OK only, by starting an
 * activity. Any other mode uses the tapped item position as an index into a list of contact
 * actions, hands that action to a CallsListFragment and dismisses the dialog. The meaning of
 * fragment, primary and secondary depends on the mode, and each branch casts them to match.
 */
package app.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReporter;
import app.analytics.events.ButtonClickedEvent;
import app.analytics.events.ButtonType;
import app.contacts.dialog.ContactAction;

import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.ConfirmationDialogFragment.ResultStrategy;
import com.selratia.base.ui.voice.CallsListFragment;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0 and 1 confirm or cancel a {@link ConfirmationDialogFragment}; any other mode
 * performs the chosen action of a {@link CallsListFragment}.
 */
public final class ConfirmationClickListener implements DialogInterface.OnClickListener {
    /**
     * Modes 0 and 1 need a ConfirmationDialogFragment in fragment and any other mode needs a
     * CallsListFragment; a mismatch fails with ClassCastException at click time.
     */
    public final int mode;
    public final Fragment fragment;
    /**
     * In modes 0 and 1 this is the FragmentActivity that hosts the dialog; otherwise it is the
     * ImmutableList of ContactAction items the dialog shows.
     */
    public final Object primary;
    /**
     * In modes 0 and 1 this is the ResultStrategy that decides where the result goes; otherwise it
     * is the CallTarget the chosen action applies to.
     */
    public final Object secondary;

    public ConfirmationClickListener(Fragment fragment, Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                ConfirmationDialogFragment this$0 = (ConfirmationDialogFragment) this.fragment;
                FragmentActivity activity = (FragmentActivity) this.primary;
                ResultStrategy parcelable = (ResultStrategy) this.secondary;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The reporter must already be set on the dialog fragment; if it is null, Kotlin's
                // uninitialized-property exception is thrown and no result is delivered.
                GatheringReporter interactions = this$0.viewModelFactory;
                if (interactions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interactions");
                    throw null;
                }
                interactions.buildActivityUiReport(activity, new ButtonClickedEvent(this$0, ButtonType.OK));
                // Target-fragment strategy: a target fragment must exist or
                // IllegalArgumentException is thrown, and it receives RESULT_OK with the dialog's
                // target request code and the strategy's intent.
                if (parcelable instanceof ResultStrategy.ReturnResultToTargetFragment) {
                    Fragment targetFragment = this$0.getTargetFragment();
                    if (targetFragment == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    targetFragment.onActivityResult(this$0.getTargetRequestCode(), Activity.RESULT_OK, ((ResultStrategy.ReturnResultToTargetFragment) parcelable).getIntent());
                    return;
                } else {
                    // Activity strategy: the activity must implement ConfirmationHost, and it is
                    // told which dialog was confirmed through the dialog's tag.
                    if (parcelable instanceof ResultStrategy.ReturnResultToActivity) {
                        ((ConfirmationDialogFragment.ConfirmationHost) activity).onConfirmed(this$0.getTag());
                        return;
                    }
                    // Start-activity strategy: if no activity handles the intent, the error is
                    // logged and swallowed, so the click still completes.
                    if (parcelable instanceof ResultStrategy.StartActivity) {
                        try {
                            activity.startActivity(((ResultStrategy.StartActivity) parcelable).getIntent());
                            return;
                        } catch (ActivityNotFoundException e) {
                            Log.e("ConfirmationDialogFragment", "", e);
                            return;
                        }
                    }
                    // Any other strategy delivers nothing beyond the recorded event.
                    return;
                }
            // Cancel works like OK but reports ButtonType.CANCEL, sends RESULT_CANCELED to a
            // target fragment, calls onCancelled without passing the tag, and starts nothing for a
            // StartActivity strategy.
            case 1:
                ConfirmationDialogFragment this$02 = (ConfirmationDialogFragment) this.fragment;
                FragmentActivity activity2 = (FragmentActivity) this.primary;
                ResultStrategy parcelable2 = (ResultStrategy) this.secondary;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                GatheringReporter interactions2 = this$02.viewModelFactory;
                if (interactions2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interactions");
                    throw null;
                }
                interactions2.buildActivityUiReport(activity2, new ButtonClickedEvent(this$02, ButtonType.CANCEL));
                if (parcelable2 instanceof ResultStrategy.ReturnResultToTargetFragment) {
                    Fragment targetFragment2 = this$02.getTargetFragment();
                    if (targetFragment2 == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    targetFragment2.onActivityResult(this$02.getTargetRequestCode(), Activity.RESULT_CANCELED, ((ResultStrategy.ReturnResultToTargetFragment) parcelable2).getIntent());
                    return;
                } else {
                    if (parcelable2 instanceof ResultStrategy.ReturnResultToActivity) {
                        ConfirmationDialogFragment.ConfirmationHost host = (ConfirmationDialogFragment.ConfirmationHost) activity2;
                        this$02.getTag();
                        host.onCancelled();
                        return;
                    } else {
                        boolean z = parcelable2 instanceof ResultStrategy.StartActivity;
                        return;
                    }
                }
            default:
                // which is the tapped item's position and indexes actions directly, so the list
                // must be in the order the dialog displays it.
                CallsListFragment this$03 = (CallsListFragment) this.fragment;
                ImmutableList actions = (ImmutableList) this.primary;
                CallsListFragment.CallTarget target = (CallsListFragment.CallTarget) this.secondary;
                this$03.performAction((ContactAction) actions.get(which), target);
                dialog.dismiss();
                return;
        }
    }
}
