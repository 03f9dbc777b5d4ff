/*
 * Opens the meeting-duration chooser when the duration text is tapped. It reads the presenter's
 * durations and current selection and builds long-form labels from them. It then shows a
 * single-choice dialog whose request bundle carries the same durations as integers, so that
 * DurationPickerPresenter.onDialogResult can map the chosen row back to a Duration.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.hilt.CallbackAdapter;

import com.selratia.base.R;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.Lists;

import com.google.common.collect.Iterables;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import app.contacts.dialog.SingleChoiceDialogFragment;

public final class DurationClickListener implements View.OnClickListener {
    public final DurationPickerPresenter presenter;

    public DurationClickListener(DurationPickerPresenter durationPickerPresenter) {
        this.presenter = durationPickerPresenter;
    }

    @Override
    public final void onClick(View view) {
        DurationPickerPresenter durationPickerPresenter = this.presenter;
        // With no durations loaded there is nothing to choose, so a tap does nothing.
        if (durationPickerPresenter.durations == null || ((List) durationPickerPresenter.durations).isEmpty()) {
            return;
        }
        String string = view.getResources().getString(R.string.meeting_duration_dialog_title);
        Resources resources = view.getResources();
        DurationFormatter durationFormatter = new DurationFormatter(resources, DurationFormatter.FormatStyle.LONG);
        // Lists.transform returns a lazy view, and Iterables.toArray below formats each entry
        // once. The labels use the LONG style, not the SHORT style shown in the text view.
        AbstractList labels = (AbstractList) Lists.transform((List) durationPickerPresenter.durations, new CallbackAdapter(28, durationFormatter));
        // List.indexOf gives -1 when the current selection is not in the list.
        Integer selectedIndex = ((List) durationPickerPresenter.durations).indexOf(durationPickerPresenter.selectedDuration);
        Bundle bundle = new Bundle();
        // The request bundle keeps the choices the dialog was built from. The returned index is
        // resolved against this list, not against whatever the presenter holds when the answer
        // arrives.
        bundle.putIntegerArrayList("durations", new ArrayList<>(Lists.transform((List) durationPickerPresenter.durations, new SelectorFunction(29))));
        Fragment newInstanceWithSelection = SingleChoiceDialogFragment.newInstanceWithSelection(string, Iterables.toArray(labels, String.class), selectedIndex, bundle);
        // request code 1 is handled by the activity's onDialogResult
        newInstanceWithSelection.setTargetFragment(null, 1);
        FragmentManager fragmentManager = durationPickerPresenter.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(newInstanceWithSelection, "meeting_duration_dialog");
        // Unlike commit(), this does not throw if the activity's state was already saved, but the
        // dialog may then be lost when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
