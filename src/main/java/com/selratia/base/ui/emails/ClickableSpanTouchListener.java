/*
 * Lets a tap on an EditText open a ClickableSpan: when the finger lifts with no text selected, the
 * touch point is turned into a character offset through the view's Layout, and the first span
 * covering that offset gets onClick.
 */
package com.selratia.base.ui.emails;

import android.text.Layout;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        ClickableSpan[] clickableSpanArr;
        // 1 is MotionEvent.ACTION_UP; only a tap without a selection triggers a span.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && ((EditText) view).getSelectionStart() == ((EditText) view).getSelectionEnd()) {
            // Padding is subtracted and scroll added so the point addresses the laid-out text;
            // e.g. x=120, left padding 20, scrollX 0 gives 100.
            int x = ((int) motionEvent.getX()) - ((TextView) view).getTotalPaddingLeft();
            int y = ((int) motionEvent.getY()) - ((TextView) view).getTotalPaddingTop();
            int scrollX = view.getScrollX() + x;
            int scrollY = view.getScrollY() + y;
            Layout layout = ((TextView) view).getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
            clickableSpanArr = ((EditText) view).getText().getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // True consumes the event only when a span was hit; otherwise the EditText handles the
            // touch itself.
            if (clickableSpanArr.length > 0) {
                handled = true;
                clickableSpanArr[0].onClick(view);
                return handled;
            }
        }
        handled = false;
        return handled;
    }
}
