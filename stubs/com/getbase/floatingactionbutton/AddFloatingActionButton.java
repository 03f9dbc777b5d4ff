// Stand-in for the getbase "add" floating action button: a FloatingActionButton with a plus sign.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

public class AddFloatingActionButton extends FloatingActionButton {
    public AddFloatingActionButton(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_input_add);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_input_add);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageResource(android.R.drawable.ic_input_add);
    }
}
