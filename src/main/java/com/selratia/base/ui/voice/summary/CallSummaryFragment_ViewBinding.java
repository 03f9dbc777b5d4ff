/*
 * Binds CallSummaryFragment's view fields to views found under a root view and wires the callable
 * details button to a CallableClickListener. The constructor must run on an already inflated
 * layout. unbind clears every field it set and removes the click listener, and a second call
 * throws.
 */
package com.selratia.base.ui.voice.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.ui.mentions.MentionsEditText;

public final class CallSummaryFragment_ViewBinding implements Unbinder {
  public CallSummaryFragment target;

  public View callableShowDetailsView;

  /**
   * Each lookup uses Butter Knife's findRequiredView, which throws IllegalStateException naming
   * the quoted field text when an id is missing, so a layout lacking any of these ids fails here
   * rather than later.
   */
  public CallSummaryFragment_ViewBinding(final CallSummaryFragment target, View source) {
    this.target = target;

    target.singleCallableSection = Utils.findRequiredView(source, R.id.callable_info, "field 'singleCallableSection'");
    target.callableTitle = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.callable_title, "field 'callableTitle'"), R.id.callable_title, "field 'callableTitle'", TextView.class);
    // The details button is looked up once and kept in callableShowDetailsView so unbind can
    // detach its listener after the target is cleared.
    View view = Utils.findRequiredView(source, R.id.callable_show_details, "field 'viewCallableTypeButton' and method 'onCallableClicked'");
    target.viewCallableTypeButton = Utils.findRequiredViewAsType(view, R.id.callable_show_details, "field 'viewCallableTypeButton'", TextView.class);
    callableShowDetailsView = view;
    view.setOnClickListener(new CallableClickListener(target));
    target.callableSubtitle = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.callable_subtitle, "field 'callableSubtitle'"), R.id.callable_subtitle, "field 'callableSubtitle'", TextView.class);
    target.callableTypeIndicator = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.callable_type_indicator, "field 'callableTypeIndicator'"), R.id.callable_type_indicator, "field 'callableTypeIndicator'", ImageView.class);
    // Sections are bound as plain Views, while titles and controls are cast to their widget types
    // by findRequiredViewAsType.
    target.callAssociationsSection = Utils.findRequiredView(source, R.id.call_associations_section, "field 'callAssociationsSection'");
    target.callAssociationsButton = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.call_associations, "field 'callAssociationsButton'"), R.id.call_associations, "field 'callAssociationsButton'", TextView.class);
    target.callOutcome = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.call_outcome, "field 'callOutcome'"), R.id.call_outcome, "field 'callOutcome'", TextView.class);
    target.callSummary = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.call_notes, "field 'callSummary'"), R.id.call_notes, "field 'callSummary'", MentionsEditText.class);
    target.callRecordingLayout = Utils.findRequiredView(source, R.id.call_recording_player, "field 'callRecordingLayout'");
    target.callRecordingSwitch = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.call_recording_switch, "field 'callRecordingSwitch'"), R.id.call_recording_switch, "field 'callRecordingSwitch'", SwitchCompat.class);
    target.callablesSpinner = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.callables_spinner, "field 'callablesSpinner'"), R.id.callables_spinner, "field 'callablesSpinner'", Spinner.class);
  }

  @Override
  public final void unbind() {
    CallSummaryFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleCallableSection = null;
    target.callableTitle = null;
    target.viewCallableTypeButton = null;
    target.callableSubtitle = null;
    target.callableTypeIndicator = null;
    target.callAssociationsSection = null;
    target.callAssociationsButton = null;
    target.callOutcome = null;
    target.callSummary = null;
    target.callRecordingLayout = null;
    target.callRecordingSwitch = null;
    target.callablesSpinner = null;

    // The listener holds a reference to the fragment, so removing it drops that reference along
    // with the binding.
    callableShowDetailsView.setOnClickListener(null);
    callableShowDetailsView = null;
  }
}
