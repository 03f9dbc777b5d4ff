/*
 * Text field that returns its trimmed text, or null when nothing but whitespace was entered.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class NullableEditText extends MaterialEditText {

	public NullableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NullableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    public String getKey() {
        return null;
    }
    
    public String getString() {
    	// Whitespace-only input trims to empty and is returned as null.
    	final String value = getText().toString().trim();
    	return TextUtils.isEmpty(value) ? null : value;
    }
}
