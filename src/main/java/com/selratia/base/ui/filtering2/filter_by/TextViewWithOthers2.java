/*
 * Takes a list of items and shows them as one comma-separated text.
 */
package com.selratia.base.ui.filtering2.filter_by;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.selratia.base.filtering.ui.TextViewWithOthers;

import java.util.List;

/**
 * TextViewWithOthers that takes its values as a list and joins them with ", ".
 */
public class TextViewWithOthers2 extends TextViewWithOthers {

    public TextViewWithOthers2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithOthers2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Joins the items' plain text, so any spans are lost. For example, ["Red", "Blue"] becomes
     * "Red, Blue", and an empty list gives empty text.
     */
    public void setItems(List<CharSequence> items) {
        setText(TextUtils.join(", ", items));
    }
}
