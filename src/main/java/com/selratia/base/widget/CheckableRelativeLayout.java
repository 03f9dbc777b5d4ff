/*
 * A RelativeLayout that acts as a Checkable with its own flag. It copies the flag onto a child
 * whose id comes from XML attributes, and onto the layout's own selected state. Backgrounds
 * therefore show the checked look through state_selected, not through a checked drawable state.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.selratia.base.StyleableAttributes;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    public Checkable checkableView;
    public boolean checked = false;
    public final int checkableViewId;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.dividerStyleable);
        checkableViewId = a.getResourceId(0, 0);
        a.recycle();
    }

    /**
     * Finds and caches the child on the first successful lookup. A missing child gives null and is
     * searched for again next time.
     */
    private Checkable getCheckableView() {
        if (checkableView == null) {
            checkableView = (Checkable) findViewById(checkableViewId);
        }

        return checkableView;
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

        // Sets the layout's selected state to match, so drawables keyed on state_selected follow
        // the checked flag.
        setSelected(checked);
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
