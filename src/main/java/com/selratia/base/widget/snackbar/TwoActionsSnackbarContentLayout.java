/*
 * Horizontal, vertically centred row of a message and two action buttons, all created in code.
 * Both buttons start hidden until an action is bound to them.
 */
package com.selratia.base.widget.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoActionsSnackbarContentLayout extends LinearLayout {
    public final TextView messageView;
    public final Button actionView;
    public final Button secondActionView;

    public TwoActionsSnackbarContentLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.messageView = new TextView(context);
        this.actionView = new Button(context);
        this.secondActionView = new Button(context);
        // Zero width with weight 1 gives the message whatever space the wrap-content buttons
        // leave.
        addView(messageView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(actionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondActionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionView.setVisibility(View.GONE);
        secondActionView.setVisibility(View.GONE);
    }
}
