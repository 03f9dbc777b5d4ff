/*
 * A FrameLayout that stores a checked state, forwards it to a child found by the id given in its
 * styled attribute, and mirrors it as the selected state.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.selratia.base.StyleableAttributes;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    public final int checkableViewId;

    public boolean checked;

    public Checkable _checkableView;

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttributes.dividerStyleable);
        checkableViewId = ta.getResourceId(0, 0);
        ta.recycle();
    }

    private Checkable getCheckableView() {
        // Looked up on first use, since children exist only after inflation; a failed lookup
        // returns null and is retried on the next call.
        if (_checkableView == null) {
            _checkableView = (Checkable)findViewById(checkableViewId);
        }
        return _checkableView;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (getCheckableView() != null) {
            getCheckableView().setChecked(this.checked);
        }
        // Selected is kept equal to checked so selector backgrounds follow it.
        setSelected(checked);
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
