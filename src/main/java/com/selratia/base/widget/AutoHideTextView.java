/*
 * A TextView that hides itself with GONE, so it takes no layout space, whenever its text is null
 * or empty. It shows itself again once non-empty text is set.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoHideTextView extends TextView {
    public AutoHideTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setText(final CharSequence text, final BufferType bufType) {
        super.setText(text, bufType);

        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

}
