/*
 * A single OnCheckedChangeListener serves several unrelated toggles. The id chosen at construction
 * picks the branch that handles a check change and the type target is cast to. Some branches
 * toggle view visibility or expanded state on a fragment or controller, and others forward the new
 * checked value to a Kotlin function.
 */
package com.selratia.base.ui.emails;

import android.view.View;
import android.widget.CompoundButton;

import com.selratia.base.ui.notes.notefilters.epoxy.NoteFiltersEpoxyController;
import com.selratia.base.ui.voice.CallRecordingViewController;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.voice.recording_player.entity.CallRecording;

import app.datefilter.DateRangeController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector. It must match the runtime type of target, or the cast in onCheckedChanged
     * throws ClassCastException.
     */
    public final int id;
    public final Object target;

    public CheckedChangeListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    /**
     * Stores the function under id 7, which has no case of its own, so it reaches the default
     * branch that invokes it.
     */
    public CheckedChangeListener(Function1 function) {
        this.id = 7;
        this.target = (Lambda) function;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 8 is View.GONE and 0 is View.VISIBLE, and branches overwrite i with 0 only when the box
        // is checked.
        int i = 8;
        Object obj = this.target;
        switch (this.id) {
            case 0:
                ComposeEmailFragment composeEmailFragment = (ComposeEmailFragment) obj;
                if (isChecked) {
                    i = 0;
                }
                // Checked shows the quoted text and unchecked hides it.
                composeEmailFragment.quotedTextView.setVisibility(i);
                return;
            case 1:
                NoteFiltersEpoxyController.onImportantCheckedChanged((NoteFiltersEpoxyController) obj, compoundButton, isChecked);
                return;
            case 2:
                CallSummaryFragment callSummaryFragment = (CallSummaryFragment) obj;
                callSummaryFragment.hideKeyboard();
                CallRecordingViewController callRecordingViewController = callSummaryFragment.callRecordingController;
                // When the recording controller is absent, only the layout below is toggled. When
                // checked, the recording is shown only if one is loaded.
                if (callRecordingViewController != null) {
                    if (!isChecked) {
                        callRecordingViewController.hide();
                    } else {
                        CallRecording callRecording = callRecordingViewController.callRecording;
                        if (callRecording != null) {
                            callRecordingViewController.show(callRecording);
                        }
                    }
                }
                View view = callSummaryFragment.callRecordingLayout;
                // An uninitialized layout makes this throw UninitializedPropertyAccessException
                // instead of toggling.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callRecordingLayout");
                    throw null;
                } else if (isChecked) {
                    i = 0;
                }
                view.setVisibility(i);
                // Keeps the fragment's expanded flag equal to the checkbox state.
                callSummaryFragment.sectionsExpanded = isChecked;
                return;
            case 3:
                ((DateRangeController) obj).setExpanded(isChecked, false);
                return;
            case 5:
                ((Function1) obj).invoke(Boolean.valueOf(isChecked));
                return;
            case 6:
                ((Function1) obj).invoke(Boolean.valueOf(isChecked));
                return;
            default:
                ((Function1) (Lambda) obj).invoke(Boolean.valueOf(isChecked));
                return;
        }
    }
}
