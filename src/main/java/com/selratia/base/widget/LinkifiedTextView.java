/*
 * A TextView whose touch handling makes ClickableSpans in its text respond to taps, without
 * needing a movement method.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkifiedTextView extends TextView {
    public LinkifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkifiedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        CharSequence text = getText();
        if (text instanceof Spannable && getLayout() != null) {
            Spannable buffer = (Spannable) getText();
            int action = event.getAction();
            // Actions 0 and 1 are ACTION_DOWN and ACTION_UP; other actions are not handled.
            if (action == 1 || action == 0) {
                // Converts the touch point into layout coordinates by removing padding and adding
                // scroll, then finds the character offset under it.
                int x = ((int) event.getX()) - getTotalPaddingLeft();
                int y = ((int) event.getY()) - getTotalPaddingTop();
                x += getScrollX();
                y += getScrollY();
                Layout layout = getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // Down selects the span's text as feedback; up fires its click.
                    if (action == 1) {
                        link[0].onClick(this);
                    } else if (action == 0) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    handled = true;
                }
            }
        }
        // super is never called, so false lets the touch fall through to parents, and returning
        // false on down means the rest of that gesture is not delivered here.
        return handled;
    }
}
