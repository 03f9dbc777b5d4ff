/*
 * A row of five check buttons for choosing a report period on the today widget: now, week, month,
 * quarter and year. The constructor inflates the layout and stores a map from each button to its
 * ReportPeriod. setChecked marks only the button whose period matches. setOnClickListener gives
 * every button a listener that carries the given function. Both methods read the same map, so a
 * button in the layout takes part only once it is put in that map.
 */
package com.selratia.base.ui.today.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.selratia.base.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import app.chat.DispatchingClickListener;

import ui.dispatch.ReportPeriod;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class TodayWidgetPeriodSwitcher extends FrameLayout {

    public static final int defaultIndex = 0;

    /**
     * Holds the button-to-period map built in the constructor. It is typed as Object, so both
     * methods cast it back to Map<CheckedTextView, ReportPeriod> before use.
     */
    public final Object periodButtons;

    public TodayWidgetPeriodSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TodayWidgetPeriodSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.today_widget_period_switcher, this);
        View findViewById = findViewById(R.id.now_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        CheckedTextView nowButton = (CheckedTextView) findViewById;
        View findViewById2 = findViewById(R.id.week_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        CheckedTextView weekButton = (CheckedTextView) findViewById2;
        View findViewById3 = findViewById(R.id.month_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        CheckedTextView monthButton = (CheckedTextView) findViewById3;
        View findViewById4 = findViewById(R.id.quarter_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        CheckedTextView quarterButton = (CheckedTextView) findViewById4;
        View findViewById5 = findViewById(R.id.year_button);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        // Each button found by id is paired with its period, giving five entries, one per button.
        this.periodButtons = MapsKt.mapOf(new Pair[] {new Pair<>(nowButton, ReportPeriod.NOW), new Pair<>(weekButton, ReportPeriod.WEEK), new Pair<>(monthButton, ReportPeriod.MONTH), new Pair<>(quarterButton, ReportPeriod.QUARTER), new Pair<>((CheckedTextView) findViewById5, ReportPeriod.YEAR)});
    }

    public final void setChecked(ReportPeriod timeFrame) {
        Intrinsics.checkNotNullParameter(timeFrame, "timeFrame");
        for (Map.Entry<CheckedTextView, ReportPeriod> entry : ((Map<CheckedTextView, ReportPeriod>) periodButtons).entrySet()) {
            // Enum values are compared by identity, so setChecked(MONTH) checks the month button
            // and unchecks the other four. Changing the check state here does not run any click
            // listener.
            entry.getKey().setChecked(entry.getValue() == timeFrame);
        }
    }

    /**
     * Takes a function of the chosen period instead of a View listener. Calling it again replaces
     * the listener on every button.
     */
    public final void setOnClickListener(Function1<? super ReportPeriod, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Map<CheckedTextView, ReportPeriod> map = (Map<CheckedTextView, ReportPeriod>) periodButtons;
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<CheckedTextView, ReportPeriod> entry : map.entrySet()) {
            // Each button gets its own DispatchingClickListener built with the given function and
            // that button's period, so two buttons never share one listener.
            entry.getKey().setOnClickListener(new DispatchingClickListener(11, listener, entry.getValue()));
            arrayList.add(Unit.INSTANCE);
        }
    }
}
