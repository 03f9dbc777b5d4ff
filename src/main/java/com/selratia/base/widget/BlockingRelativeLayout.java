package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose pressed state never passes to its children, so a press on the row does
 * not highlight them.
 */
public class BlockingRelativeLayout extends RelativeLayout {

    public BlockingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        // Left empty on purpose. We don't want pressed state to dispatch
    }
}
