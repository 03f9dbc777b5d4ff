/*
 * Compound view with a start item, an end item and an all-day switch, inflated from a layout and
 * styled from four attributes. bindTimeText fills an item's two text views from a date-time, and
 * setEditable toggles editing and reruns the rule that hides both secondary texts after an all-day
 * bind. Clicks and switch changes are exposed as RxJava 1 observables converted from RxBinding 2
 * streams.
 */
package com.selratia.base.ui.appointments.view;

import optional.Absent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import rx.Observable;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.util.DateFormats;
import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.widget.OutlineDrawable;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import app.appointments.ui.LeftArrowShape;
import app.appointments.ui.LeftCutRectShape;
import app.appointments.ui.RightArrowShape;
import app.appointments.ui.SwitchFunction;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.BackpressureStrategy;

import optional.Optional;
import optional.PresentOptional;

import org.joda.time.DateTime;

public class TimeSpanView extends RelativeLayout {
    /**
     * Shared by every instance: the 10dp padding is converted to pixels once, using the display
     * metrics of the first context that builds the view.
     */
    public static boolean dimensionsReady = false;
    public static int defaultPadding;
    public final Switch allDaySwitch;
    /**
     * Absent until setEditable stores its flag here; updateAdditionalItemVisibility hides texts
     * only when it is present and true.
     */
    public Optional<Boolean> allDayChecks = (Optional<Boolean>) (Optional) Absent.INSTANCE;
    public final View startItem;
    public final TextView startMainText;
    public final TextView startAdditionalText;
    public final TextView endMainText;
    public final TextView endAdditionalText;
    public final View endItem;

    public TimeSpanView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!dimensionsReady) {
            // applyDimension multiplies by the display density and the cast truncates; for
            // example, 10dp at density 2.625 gives 26.25, stored as 26.
            defaultPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics());
            dimensionsReady = true;
        }
        LayoutInflater.from(context).inflate(R.layout.time_span_view, this, true);
        this.startItem = findViewById(R.id.start_btn);
        this.endItem = findViewById(R.id.end_btn);
        ColorStateList colorStateList = null;
        this.allDaySwitch = (Switch) findViewById(R.id.all_day_switch);
        ColorStateList secondColorStateList = null;
        int mainTextColor = Color.BLACK;
        int additionalTextColor = Color.GRAY;
        // Without an attribute set both color state lists stay null and the text colors keep their
        // black and gray defaults.
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableAttributes.toolbarStyleable, defStyleAttr, 0);
            // Indexes follow StyleableAttributes.toolbarStyleable: 0 and 1 are the outline color
            // state lists, 2 the secondary text color and 3 the main text color; unset colors fall
            // back to the defaults passed in.
            colorStateList = attributes.getColorStateList(0);
            secondColorStateList = attributes.getColorStateList(1);
            additionalTextColor = attributes.getColor(2, additionalTextColor);
            mainTextColor = attributes.getColor(3, mainTextColor);
            // The TypedArray must be recycled after its last read and not used afterwards.
            attributes.recycle();
        }
        // Both items inflate the same sub-layout, so the same ids are looked up inside each item
        // rather than on this view.
        this.startMainText = (TextView) this.startItem.findViewById(R.id.main_item);
        this.startAdditionalText = (TextView) this.startItem.findViewById(R.id.additional_item);
        this.endMainText = (TextView) this.endItem.findViewById(R.id.main_item);
        TextView textView = (TextView) this.endItem.findViewById(R.id.additional_item);
        this.endAdditionalText = textView;
        this.startMainText.setTextColor(mainTextColor);
        this.endMainText.setTextColor(mainTextColor);
        this.startAdditionalText.setTextColor(additionalTextColor);
        textView.setTextColor(additionalTextColor);
        // The switch gets a cut-rect outline and the items get left and right arrows, all sharing
        // the two color state lists; only the switch is built with the boolean flag set.
        this.allDaySwitch.setBackgroundDrawable(new OutlineDrawable(new LeftCutRectShape(), colorStateList, secondColorStateList, true));
        this.startItem.setBackgroundDrawable(new OutlineDrawable(new LeftArrowShape(), colorStateList, secondColorStateList, false));
        this.endItem.setBackgroundDrawable(new OutlineDrawable(new RightArrowShape(), colorStateList, secondColorStateList, false));
    }

    /**
     * For all-day, the main text shows month and day and the secondary text the all-day label;
     * otherwise the secondary text shows month, day and weekday and the main text the time.
     */
    public static void bindTimeText(DateTime dateTime, TextView mainView, TextView additionalView, boolean allDay) {
        if (allDay) {
            additionalView.setText(R.string.appointment_time_all_day);
            mainView.setText(DateFormats.getFormatter(DateFormats.DateFormat2.MMMdd).formatDate(dateTime.toDate()));
            return;
        }
        additionalView.setText(DateFormats.getFormatter(DateFormats.DateFormat2.MMMddEEE).formatDate(dateTime.toDate()));
        mainView.setText(DateTimeUtils.createTimeFormatter().formatDate(dateTime.toDate()));
    }

    public final void updateAdditionalItemVisibility() {
        String string = getResources().getString(R.string.appointment_time_all_day);
        // Matching the start text against the all-day label ties this rule to bindTimeText: both
        // secondary texts hide only after an all-day bind with a true flag, and in every other
        // case both are shown.
        if (this.allDayChecks.isPresent() && this.allDayChecks.get().booleanValue() && this.startAdditionalText.getText().equals(string)) {
            this.startAdditionalText.setVisibility(View.GONE);
            this.endAdditionalText.setVisibility(View.GONE);
            return;
        }
        this.startAdditionalText.setVisibility(View.VISIBLE);
        this.endAdditionalText.setVisibility(View.VISIBLE);
    }

    public Observable<Boolean> getAllDayEventCheckChanges() {
        Switch allDaySwitch = this.allDaySwitch;
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(allDaySwitch, "view == null");
        // checkedChanges emits the current checked state on subscribe; LATEST keeps only the
        // newest value under backpressure, and share lets several subscribers use one listener on
        // the switch.
        return RxJavaInterop.toV1Observable(RxCompoundButton.checkedChanges(allDaySwitch), BackpressureStrategy.LATEST).share();
    }

    public Observable<Void> getEndItemClicks() {
        // Each click passes through SwitchFunction(3) to fit the Void element type; unlike the
        // switch stream it is not shared, so each subscription registers its own click listener.
        return RxJavaInterop.toV1Observable(com.jakewharton.rxbinding2.view.RxView.clicks(this.endItem), BackpressureStrategy.LATEST).map(new SwitchFunction(3));
    }

    public Observable<Void> getStartItemClicks() {
        return RxJavaInterop.toV1Observable(com.jakewharton.rxbinding2.view.RxView.clicks(this.startItem), BackpressureStrategy.LATEST).map(new SwitchFunction(3));
    }

    /**
     * Disabling locks both items and removes the switch from layout; the flag is also stored in
     * allDayChecks, so after an all-day bind the secondary texts hide only while the view is
     * editable.
     */
    public void setEditable(boolean editable) {
        this.startItem.setEnabled(editable);
        this.endItem.setEnabled(editable);
        this.allDaySwitch.setVisibility(editable ? View.VISIBLE : View.GONE);
        Boolean editableValue = editable;
        this.allDayChecks = new PresentOptional<>(editableValue);
        updateAdditionalItemVisibility();
    }

    /**
     * Constructor used for layout inflation; passes 0, so no default style attribute is applied.
     */
    public TimeSpanView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
