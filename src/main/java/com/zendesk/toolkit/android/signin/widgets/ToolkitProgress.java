/*
 * A ProgressBar that tints its indeterminate drawable with a color from its XML attribute, falling
 * back to the theme's colorPrimary. The color is read in the constructors and applied once
 * inflation finishes, and only on API 21 and up.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.zendesk.toolkit.android.signin.R;

public class ToolkitProgress extends ProgressBar {

    private int color;

    public ToolkitProgress(Context context) {
        // Skips init, so color stays 0; onFinishInflate runs only when the view is inflated from
        // XML.
        super(context);
    }

    public ToolkitProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ToolkitProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ToolkitProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed on so a style set in the theme can also supply the spinner color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolkitProgress, defStyleAttr, 0);
        try {
            TypedValue resTypeValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.colorPrimary, resTypeValue, true);
            int defaultColor = resTypeValue.data;
            color = a.getColor(R.styleable.ToolkitProgress_toolkitAndroidSignInProgressSpinnerColor, defaultColor);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Drawable tinting and setIndeterminateTintMode need API 21; older versions keep the
        // default look and indeterminate setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getIndeterminateDrawable().setTint(color);
            setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            setIndeterminate(true);
        }
    }

}
