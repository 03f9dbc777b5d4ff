/*
 * Single-line TextView that shortens comma-separated text that is wider than its measured width.
 * It keeps the longest leading run of items that still fits and adds an "and others" plural for
 * the rest. If no item fits, it shows a count of the selected elements instead.
 */
package com.selratia.base.filtering.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selratia.base.R;

import java.util.Arrays;

public class TextViewWithOthers extends TextView {

    public final Context context;

    public TextViewWithOthers(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSingleLine();
    }

    public TextViewWithOthers(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setSingleLine();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Rect bounds = new Rect();
        // Measured after super.onMeasure, so the width to compare against is known.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        if (bounds.width() > getMeasuredWidth()) {
            // Items must be separated by a comma and a space, the same separator used when
            // joining.
            String[] items = getText().toString().split((", "));

            // if not even one value fits into the TextView, show the number of selected elements
            for (int i = items.length - 1; i >= 0; i--) {
                if (i == 0) {
                    setText(context.getResources().getQuantityString(R.plurals.elements_selected, items.length, items.length));
                    return;
                }
                // Number of items left out, which is used for the plural.
                int number = items.length - i;
                final String sb = TextUtils.join(", ", Arrays.copyOfRange(items, 0, i)) +
                        context.getResources().getQuantityString(R.plurals.and_others, number, number);
                getPaint().getTextBounds(sb, 0, sb.length(), bounds);

                if (bounds.width() <= getMeasuredWidth()) {
                    // setText asks for a new layout, and the shortened text fits, so the next pass
                    // leaves it as it is.
                    setText(sb);
                    return;
                }
            }
        }
    }
}
