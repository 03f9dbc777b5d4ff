package app.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.datepicker.DateSetListener;
import app.datepicker.DateTimeValue;
import app.datepicker.DialogDismissListener;
import app.datepicker.PickerDialogHolder;
import app.datepicker.TimeSetListener;

import id.ViewComponent;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * The picker's view: shows a date or a time picker dialog for the value it renders and publishes
 * the picked value or the dismissal through the holder's event stream.
 */
public final class DateTimePickerPresenter<ResultData, Config> implements ViewComponent<DialogViewEvent<ResultData>, DialogViewData<Config>> {
    public final PickerDialogHolder holder;

    public DateTimePickerPresenter(PickerDialogHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.holder = holder;
    }

    @Override
    public final void render(DialogViewData<Config> viewData) {
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        // Idle shows nothing; the dialog that is open closes through its own buttons.
        if (!(viewData instanceof DialogViewData.ShowDialogViewData)) {
            return;
        }
        Object initialValue = ((DialogViewData.ShowDialogViewData<Config>) viewData).initialValue;
        FragmentActivity activity = this.holder.activity;
        AlertDialog dialog;
        if (initialValue instanceof DateTimeValue.DateValue) {
            DateTimeValue.DateValue value = (DateTimeValue.DateValue) initialValue;
            LocalDate date = value.date;
            // The picker counts months from zero, Joda from one.
            dialog = new DatePickerDialog(activity, new DateSetListener(this.holder, value.id), date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
            dialog.setOnDismissListener(new DialogDismissListener(this.holder, 0));
        } else if (initialValue instanceof DateTimeValue.TimeValue) {
            DateTimeValue.TimeValue value = (DateTimeValue.TimeValue) initialValue;
            LocalTime time = value.time;
            dialog = new TimePickerDialog(activity, new TimeSetListener(this.holder, value.id), time.getHourOfDay(), time.getMinuteOfHour(), DateFormat.is24HourFormat(activity));
            dialog.setOnDismissListener(new DialogDismissListener(this.holder, 1));
        } else {
            return;
        }
        this.holder.dialog = dialog;
        dialog.show();
    }

    @Override
    public final rx.Observable<DialogViewEvent<ResultData>> getEvents() {
        return (rx.Observable) this.holder.events;
    }

    /**
     * The dialogs are shown over the activity that holds the container.
     */
    @Override
    public final void bindViews(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        this.holder.activity = (FragmentActivity) viewGroup.getContext();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    /**
     * Closes an open dialog without reporting a dismissal, since the user did not dismiss it.
     */
    @Override
    public final void onDestroyView() {
        AlertDialog dialog = this.holder.dialog;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            this.holder.dialog = null;
        }
    }

    /**
     * The picker lives in a dialog, so the container only gets an empty view.
     */
    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new View(parent.getContext());
    }
}
