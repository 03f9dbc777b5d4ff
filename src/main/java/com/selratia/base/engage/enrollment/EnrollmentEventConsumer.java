/*
 * RxJava consumer bound to one EnrollmentActivity, where variant selects between two roles.
 * Variant 0 renders SequenceStepsState: Idle shows loading, Loaded fills the list, titles and
 * action button, and Empty shows a toast and closes the screen. Any other variant handles
 * EnrollmentEvent by opening the lead editor, finishing with RESULT_OK, or showing a stop
 * confirmation dialog. All work touches views and the activity directly.
 */
package com.selratia.base.engage.enrollment;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import app.contacts.dialog.ConfirmDialogFragment;
import app.engage.ui.EnrollmentBinding;
import app.mailmerge.tags.MergeTag;
import com.selratia.base.R;
import com.selratia.base.ui.things.lead.edit.GalsaRaActivity;

import java.util.ArrayList;
import java.util.List;

public final class EnrollmentEventConsumer implements io.reactivex.functions.Consumer {
    /**
     * 0 renders state; any other value handles events.
     */
    public final int variant;
    public final EnrollmentActivity activity;

    public EnrollmentEventConsumer(EnrollmentActivity enrollmentactivity1, int variant) {
        super();
        this.variant = variant;
        activity = enrollmentactivity1;
    }

    @Override
    public final void accept(Object obj) {
        EnrollmentActivity enrollmentactivity = activity;
        switch (variant) {
            case 0: // '\0'
                SequenceStepsState sequencestepsstate = (SequenceStepsState)obj;
                // Idle is matched by equals against its singleton. States other than Idle, Loaded
                // and Empty fall through and change nothing.
                boolean pass = sequencestepsstate.equals(SequenceStepsState.Idle.INSTANCE);
                if (pass) {
                    EnrollmentBinding enrollmentbinding = enrollmentactivity.binding;
                    enrollmentbinding.content.setVisibility(View.GONE);
                    // Content stays hidden until a Loaded state arrives.
                    enrollmentactivity.emptyViewController.setLoading(true);
                } else if (sequencestepsstate instanceof SequenceStepsState.Loaded) {
                    SequenceStepsState.Loaded loaded = (SequenceStepsState.Loaded) sequencestepsstate;
                    EnrollmentBinding enrollmentbinding1 = enrollmentactivity.binding;
                    enrollmentbinding1.content.setVisibility(View.VISIBLE);
                    enrollmentactivity.emptyViewController.setContainerVisibility(View.GONE);
                    EnrollmentAdapter enrollmentadapter = enrollmentactivity.adapter;
                    List<SequenceStep> data = loaded.data;
                    // Replaces the adapter's whole item list, and notifyDataSetChanged redraws
                    // every row.
                    enrollmentadapter.items = data;
                    enrollmentadapter.notifyDataSetChanged();
                    EnrollmentBinding enrollmentbinding3 = enrollmentactivity.binding;
                    enrollmentbinding3.titleView.setText(loaded.sequenceTitle);
                    EnrollmentBinding enrollmentbinding4 = enrollmentactivity.binding;
                    Button button2 = enrollmentbinding4.sequenceActionButton;
                    StartStopAction startstopaction = loaded.startStopAction;
                    // A null action hides the button. Otherwise the icon is set as the left
                    // drawable and the text comes from the title resource id.
                    if (startstopaction == null) {
                        button2.setVisibility(View.GONE);
                    } else {
                        int sdkInt = Build.VERSION.SDK_INT;
                        button2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(enrollmentactivity, startstopaction.iconResId), null, null, null);
                        button2.setText(startstopaction.titleResId);
                        button2.setVisibility(View.VISIBLE);
                    }

                    ScreenTitle screenTitle = loaded.screenTitle;
                    enrollmentactivity.setTitle(screenTitle.title);
                    EnrollmentBinding enrollmentbinding5 = enrollmentactivity.binding;
                    enrollmentbinding5.toolbar.setSubtitle(screenTitle.subtitle);
                } else if (sequencestepsstate instanceof SequenceStepsState.Empty) {
                    // Empty is handled by showing a no-access toast and closing the screen without
                    // setting a result.
                    Toast.makeText(enrollmentactivity, R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
                    enrollmentactivity.finish();
                    return;
                }

                return;
            default:
                EnrollmentEvent enrollmentevent = (EnrollmentEvent)obj;

                if (enrollmentevent instanceof EnrollmentEvent.ShowEditLead) {
                    Intent intent = new Intent(enrollmentactivity, GalsaRaActivity.class).setAction("android.intent.action.EDIT");
                    EnrollmentEvent.ShowEditLead showEditLead = (EnrollmentEvent.ShowEditLead)enrollmentevent;
                    Intent editLeadIntent = intent.setData(showEditLead.uri);
                    // toSet removes equal tags before conversion, so tags [a, b, a] produce two
                    // representations.
                    Iterable iterable2 = CollectionsKt.toSet((Iterable) showEditLead.missingMergeTags);
                    ArrayList missingMergeType = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    for (MergeTag mergeTag : (Iterable<MergeTag>) iterable2) {
                        missingMergeType.add(mergeTag.getRepresentation());
                    }

                    // Joined with commas and no prefix or postfix. A limit of -1 means nothing is
                    // truncated, so the ellipsis is never used.
                    editLeadIntent.putExtra("MERGE_TAGS_EXTRA", CollectionsKt.joinToString(missingMergeType, ",", "", "", -1, "...", null));
                    enrollmentactivity.startActivity(editLeadIntent);
                    return;
                } else if (enrollmentevent instanceof EnrollmentEvent.EnrollmentStarted) {
                    Toast.makeText(enrollmentactivity, R.string.engage_enrollment_started, Toast.LENGTH_LONG).show();
                    // Sets RESULT_OK before finishing, so the caller receives a success result.
                    enrollmentactivity.setResult(Activity.RESULT_OK);
                    enrollmentactivity.finish();
                    return;
                } else if (enrollmentevent instanceof EnrollmentEvent.ShowStopConfirmation) {
                    EnrollmentBinding enrollmentbinding6 = enrollmentactivity.binding;

                    // The confirmation message embeds whatever title text is currently shown in
                    // the title view.
                    CharSequence text = enrollmentbinding6.titleView.getText();
                    String message = enrollmentactivity.getString(R.string.engage_enrollment_stop_sequence_confirmation, text);
                    String positive = enrollmentactivity.getString(R.string.engage_sequence_stop);
                    String cancel = enrollmentactivity.getString(R.string.cancel);
                    Bundle bundle = new Bundle();
                    // A null title leaves only message, positive and negative labels; the dialog
                    // is shown with request code 0 under the tag stop_confirm.
                    bundle.putString("arg_title", null);
                    bundle.putString("arg_text", message);
                    bundle.putString("arg_positive", positive);
                    bundle.putString("arg_negative", cancel);
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.requestCode = 0;
                    dialog.showDialog(enrollmentactivity.getSupportFragmentManager(), "stop_confirm");
                    return;
                }

                return;
        }
    }
}
