/*
 * Spinner that reports a selection to its listener even when the chosen position is already
 * selected.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class NoDefaultSelectionSpinner extends Spinner {

	public NoDefaultSelectionSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoDefaultSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelection(int position, boolean animate) {
		// Compared before the call, since afterwards the two would match.
		boolean sameSelected = position == getSelectedItemPosition();
		super.setSelection(position, animate);
		if (sameSelected) {
			AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
			if (listener != null) {
				listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
			}
		}
	}

	@Override
	public void setSelection(int position) {
		// Routes through the two-argument form so both paths re-report an unchanged selection.
		setSelection(position, false);
	}

}
