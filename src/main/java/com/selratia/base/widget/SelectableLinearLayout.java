/*
 * Exposes the layout's selected state as Checkable state, so checking, unchecking and toggling all
 * set or read isSelected.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class SelectableLinearLayout extends LinearLayout implements Checkable {

    public SelectableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return this.isSelected();
    }

    @Override
    public void setChecked(final boolean checked) {
        this.setSelected(checked);
    }

    @Override
    public final void toggle() {
        // toggle goes through setChecked, which is not final, so a subclass that overrides
        // setChecked also sees toggles.
        this.setChecked(!this.isSelected());
    }

}
