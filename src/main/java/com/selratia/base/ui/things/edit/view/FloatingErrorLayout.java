/*
 * Inflates its layout into this frame, then shows or hides one text view, colouring it from one of
 * two colour resources; show sets the text, colour and visibility together.
 */
package com.selratia.base.ui.things.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;

public final class FloatingErrorLayout extends FrameLayout {
    public static final int NO_MESSAGE = 0;

    public final TextView messageView;

    public enum Color {
        RED(R.color.edit_field_error),
        GREY(R.color.edit_field_info);

        public final int colorRes;

        Color(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public FloatingErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.edit_view_floating_error, this);
        this.messageView = (TextView) findViewById(R.id.floating_error_text);
    }

    public final void show(String message, Color color) {
        this.messageView.setText(message);
        this.messageView.setTextColor(ContextCompat.getColor(getContext(), color.colorRes));
        // A null message hides the view with GONE so it takes no space, though the text and colour
        // are still applied first.
        this.messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
