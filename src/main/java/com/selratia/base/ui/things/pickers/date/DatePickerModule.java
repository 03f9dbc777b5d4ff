/*
 * Supplies the parts of a date-time picker dialog, each built on the one before: provideView wraps
 * a PickerDialogHolder, providePresenter wraps that view, and provideModel joins the presenter
 * with a result sink and the DateTimeValue given to the constructor.
 */
package com.selratia.base.ui.things.pickers.date;

import app.datepicker.DateTimeValue;
import app.datepicker.PickerDialogHolder;
import app.datepicker.PickerResultSink;
import app.dialog.DateTimePickerPresenter;
import app.dialog.DialogController;
import app.dialog.DialogPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerModule {
    /**
     * Passed unchanged to each DialogController that provideModel creates, so all controllers from
     * one module share it.
     */
    private final DateTimeValue config;

    public DatePickerModule(DateTimeValue config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    /**
     * Rejects a null sink or presenter before building the controller.
     */
    public final DialogController<DateTimeValue, DateTimeValue> provideModel(PickerResultSink datePickerInterface, DialogPresenter<DateTimeValue, DateTimeValue> presenter) {
        Intrinsics.checkNotNullParameter(datePickerInterface, "datePickerInterface");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return new DialogController<DateTimeValue, DateTimeValue>(datePickerInterface, config, presenter);
    }

    public final DialogPresenter<DateTimeValue, DateTimeValue> providePresenter(DateTimePickerPresenter<DateTimeValue, DateTimeValue> containerView) {
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        return new DialogPresenter(containerView);
    }

    public final DateTimePickerPresenter<DateTimeValue, DateTimeValue> provideView(PickerDialogHolder view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new DateTimePickerPresenter<DateTimeValue, DateTimeValue>(view);
    }
}
