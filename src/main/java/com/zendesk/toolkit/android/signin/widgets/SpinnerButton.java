/*
 * Wraps a Button and a spinner view inflated from one layout, and swaps between showing the
 * button's label and showing the spinner. When built with XML attributes, init reads
 * android:enabled and android:text from the view's attributes and the toolkit primary color from
 * the theme, then gives the button a rounded background whose color follows its enabled state. The
 * click listener is kept in a field so showSpinner can detach it while loading and put it back
 * afterwards, together with the saved label.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zendesk.toolkit.android.signin.R;

public class SpinnerButton extends FrameLayout {

    /**
     * The index constants below must match the order of entries in this array, since TypedArray
     * values are read by position.
     */
    private static final int[] ANDROID_PROPERTY_SET = {
            android.R.attr.enabled,
            android.R.attr.text
    };
    private static final int ANDROID_PROPERTY_INDEX_ENABLED = 0;
    private static final int ANDROID_PROPERTY_INDEX_TEXT = 1;

    private static final int[] TOOLKIT_PROPERTY_SET = {
            R.attr.toolkitPrimaryColor
    };
    private static final int TOOLKIT_PROPERTY_INDEX_PRIMARY_COLOR = 0;

    private Button button;
    private View spinner;

    /**
     * Label saved by showSpinner(true) and put back by showSpinner(false).
     */
    private String currentText = "";
    private OnClickListener clickListener;

    // use only text ids, see how setText works
    public final void setText(int resid) {
        // getText keeps any styling in the string resource, which a plain String would drop.
        setText(getContext().getResources().getText(resid));
    }

    public final void setText(CharSequence text) {
        button.setText(text);
    }

    public SpinnerButton(Context context) {
        super(context);
        init(context, null);
    }

    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpinnerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Applies only on 5.0 and up
     */
    @TargetApi(21)
    public SpinnerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private Drawable buildBackground(float radius, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(radius);
        bg.setColor(color);

        return bg;
    }

    private StateListDrawable buildStateSelector(float radius, int enabled, int disabled) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the enabled entry must come first;
        // the empty state set matches any state and serves as the disabled fallback.
        states.addState(new int[]{android.R.attr.state_enabled}, buildBackground(radius, enabled));
        states.addState(new int[]{}, buildBackground(radius, disabled));

        return states;
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.toolkit_android_signin_widget_spinner_button, this);
        button = (Button) findViewById(R.id.btn_spinner);
        spinner = findViewById(R.id.spinner);

        if(attrs == null) {
            // Code-only construction keeps the layout's own button text, enabled state and
            // background.
            return;
        }

        TypedArray defaultEditTextStyleset = context.obtainStyledAttributes(attrs, ANDROID_PROPERTY_SET);
        // Read from the theme rather than from attrs, so the color follows the theme in use, not
        // the view's XML.
        TypedArray toolkitStyleset = context.obtainStyledAttributes(TOOLKIT_PROPERTY_SET);
        try {
            setEnabled(defaultEditTextStyleset.getBoolean(ANDROID_PROPERTY_INDEX_ENABLED, true));

            CharSequence text = defaultEditTextStyleset.getText(ANDROID_PROPERTY_INDEX_TEXT);
            setText(text);
            currentText = text.toString();

            // Falls back to 0 when the theme lacks the primary color attribute.
            int primaryColor = toolkitStyleset.getColor(TOOLKIT_PROPERTY_INDEX_PRIMARY_COLOR, 0x00000000);
            int disabledColor = getResources().getColor(R.color.toolkit_android_signin_widget_disabled_color);
            float roundedRadius = getResources().getDimensionPixelSize(R.dimen.toolkit_android_signin_button_radius);
            StateListDrawable selectorDrawable = buildStateSelector(roundedRadius, primaryColor, disabledColor);
            button.setBackgroundDrawable(selectorDrawable);
        } finally {
            defaultEditTextStyleset.recycle();
            toolkitStyleset.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A FrameLayout's enabled state is not passed to its children, and the state-list
        // background reacts to the button's own state, so both are set.
        button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        button.setOnClickListener(l);
    }

    /**
     * Calls are expected to alternate. Showing saves and blanks the label and removes the click
     * listener so taps do nothing while the spinner is visible; hiding restores both. INVISIBLE
     * keeps the spinner's space in the layout.
     */
    public final void showSpinner(boolean shouldDisplay) {
        if (shouldDisplay) {
            currentText = button.getText().toString();
            button.setText("");
            button.setOnClickListener(null);
            spinner.setVisibility(View.VISIBLE);
        } else {
            button.setText(currentText);
            button.setOnClickListener(clickListener);
            spinner.setVisibility(View.INVISIBLE);
        }
    }
}
