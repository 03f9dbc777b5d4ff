/*
 * An ImageView whose refreshDrawableState does nothing, so state changes such as pressed or
 * checked never change its drawable.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ListCheckBox extends ImageView {

	public ListCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void refreshDrawableState() {
	// Prevent state drawables from taking effect
	}
}
