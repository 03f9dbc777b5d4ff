/*
 * A list row that treats touches near its left side as a checkbox toggle. Touches left of the
 * ib_checkbox child's right edge plus a 10dp margin are consumed. An ACTION_UP there flips checked
 * and reports the new value to the TaskCheckListener, which must be set before then. Other touches
 * go to the normal RelativeLayout handling. The edge is measured on the first touch and measured
 * again after each setOnCheckListener call.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selratia.base.R;
import com.selratia.base.listener.TaskCheckListener;

public class TaskListItem extends RelativeLayout {
	public boolean checked;
	public long taskId;

	private boolean initialized;

	private boolean pressed;

	private int checkBoxRightEdge;
	private TaskCheckListener listener;

	public TaskListItem(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public TaskListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setOnCheckListener(TaskCheckListener listener) {
		this.listener = listener;
		// Makes the next touch measure the checkbox edge again.
		this.initialized = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // getX is relative to this view, the same frame as a child's getRight, so the two compare
        // directly.
        int x = (int) event.getX();
        boolean handled = false;

		if (!initialized) {
			// Touches left of the checkbox's right edge plus a 10dp margin toggle the check state
			final int checkBoxMargin = (int) (getContext().getResources().getDisplayMetrics().density * 10 + 0.5);
			checkBoxRightEdge = checkBoxMargin + findViewById(R.id.ib_checkbox).getRight();
			initialized = true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Set on every down, inside the zone or not, and cleared only by ACTION_CANCEL.
			pressed = true;
			if (x < checkBoxRightEdge)
				handled = true;
			break;

		case MotionEvent.ACTION_UP:
			if (pressed && x < checkBoxRightEdge) {
				checked = !checked ? true : false;
				listener.onCheckChanged(this, checked);
			 handled = true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			pressed = false;			
			break;
		}
		
		if (handled) {
			postInvalidate();
		} else {
			handled = super.onTouchEvent(event);
		}

		return handled;
	}
}
