/*
 * A LinearLayout that acts as a Checkable by keeping its own checked flag, copying it onto one
 * child found by a resource id from its XML attributes, and adding android:state_checked to its
 * drawable state. setChecked stores the flag, syncs the child, then calls refreshDrawableState,
 * which rebuilds the state through onCreateDrawableState and pushes it onto the background in
 * drawableStateChanged.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.selratia.base.StyleableAttributes;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    /**
     * Cached child that receives the checked flag; it stays null until a lookup finds a view.
     */
    public Checkable checkableView;
    public boolean checked;
    public final int checkableViewId;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.dividerStyleable);
        // Index 0 of the styleable array gives the child's id, or 0 when the attribute is absent.
        checkableViewId = a.getResourceId(0, 0);
        a.recycle();
    }

    /**
     * Looks the child up lazily and caches the first hit. A miss returns null and is retried on
     * the next call. The child must implement Checkable, or the cast throws ClassCastException.
     */
    private Checkable getCheckableView() {
        if (checkableView == null) {
            checkableView = (Checkable) findViewById(checkableViewId);
        }

        return checkableView;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = getBackground();
        if (d != null) {
            d.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that state_checked can be merged in without growing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (getCheckableView() != null) {
            getCheckableView().setChecked(this.checked);
        }

        refreshDrawableState();
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
