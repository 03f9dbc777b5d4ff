package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose pressed state never passes to its children, so a press on the row does not
 * highlight them.
 */
public class BlockingLinearLayout extends LinearLayout {

    public BlockingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        // Left empty on purpose. We don't want pressed state to dispatch
    }
}
