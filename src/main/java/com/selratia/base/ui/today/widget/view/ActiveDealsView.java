/*
 * Shows the total value and the number of active deals on the today widget. The three-argument
 * constructor inflates the layout into this frame and keeps its four text views. setData later
 * fills the value and count and shows both captions.
 */
package com.selratia.base.ui.today.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import app.pipeline.ActiveDealsViewSummary;

public final class ActiveDealsView extends FrameLayout {

    public final TextView valueView;
    public final TextView countView;
    public final TextView valueCaptionView;
    public final TextView countCaptionView;

    /**
     * Delegates with a default style attribute of 0, so both constructors inflate the same layout.
     */
    public ActiveDealsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ActiveDealsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflating with this as parent attaches the layout's children here, which is why the
        // lookups below find them. A missing id fails at the following non-null checks.
        LayoutInflater.from(context).inflate(R.layout.active_deals_view, this);
        View findViewById = findViewById(R.id.deals_value);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.valueView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.deals_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.countView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.deals_value_caption);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.valueCaptionView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.deals_count_caption);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.countCaptionView = (TextView) findViewById4;
    }

    public final void setData(ActiveDealsViewSummary data) {
        Intrinsics.checkNotNullParameter(data, "data");
        valueView.setText(data.value);
        // The count is shown as its decimal string, so a count of 7 displays as 7.
        String string = String.valueOf(data.dealsCount);
        countView.setText(string);
        // Captions are set to visible on every call, whatever visibility the layout gave them.
        // Nothing in this class hides them again.
        valueCaptionView.setVisibility(View.VISIBLE);
        countCaptionView.setVisibility(View.VISIBLE);
    }
}
