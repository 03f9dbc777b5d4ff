// Stand-in for the getbase floating actions menu: a vertical column of buttons whose last child is the main button.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FloatingActionsMenu extends LinearLayout {
    public FloatingActionsMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Hides the action buttons above the main (last) button. */
    public void collapse() {
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }
}
