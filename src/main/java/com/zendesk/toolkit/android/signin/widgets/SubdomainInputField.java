/*
 * Lets the user type a subdomain into an EditText beside a suffix label and builds the full host
 * from the two. While the user types, a subscription hides the suffix once the text contains a dot
 * and clears the hint once any text exists. That subscription and the colors used for the error
 * and highlight states are set up only when the view is built with attributes. Showing an error
 * recolors the underline, sets the message and announces it through AccessibilityHelper, while
 * hideErrorMessage restores the saved underline color. The typed text is kept across state saves
 * in a Bundle that also wraps the parent's state.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;

import com.zendesk.toolkit.android.signin.R;
import com.zendesk.util.StringUtils;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Action1;

public class SubdomainInputField extends LinearLayout {

    private static final String KEY_FIELD_VALUE = "keyFieldValue";
    private static final String KEY_PARENT_STATE = "keyParentState";
    /**
     * Sentinel for an unset attribute; also used for ems.
     */
    private static final int INVALID_INPUT_TYPE = -1;
    private EditText editText;
    private View underline;
    private TextView errorMessageView;
    /**
     * Underline color taken from the layout, kept so that hideErrorMessage can restore it after an
     * error.
     */
    private int underlineColor;
    private TextView subdomainSuffix;
    private Subscription subdomainSubscription;

    public SubdomainInputField(Context context) {
        super(context);
        init(context, null);
    }

    public SubdomainInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SubdomainInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Applies only on 5.0 and up
     */
    @TargetApi(21)
    public SubdomainInputField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Static, so it holds only the two views it updates and not the whole field.
     */
    public static class SubdomainTextChangedAction implements Action1<CharSequence> {

        private final EditText editText;
        private final View subdomainSuffix;

        public SubdomainTextChangedAction(EditText editText, View subdomainSuffix) {
            this.editText = editText;
            this.subdomainSuffix = subdomainSuffix;
        }

        @Override
        public void call(CharSequence charSequence) {
            onSubdomainTextChanged(charSequence);
        }

        private void onSubdomainTextChanged(CharSequence charSequence) {
            String subdomain = charSequence.toString();
            updateSubdomainHint(subdomain);
        }

        private void updateSubdomainHint(String subdomain) {
            // A dot means the user typed a whole host, so the suffix is hidden: "foo" shows the
            // suffix, "foo.bar" hides it.
            int visibility = subdomain.contains(".") ? View.INVISIBLE : View.VISIBLE;
            subdomainSuffix.setVisibility(visibility);

            // The hint shows only while the box is empty.
            if(StringUtils.hasLength(subdomain)) {
                editText.setHint("");
            } else {
                editText.setHint(R.string.toolkit_android_signin_hint_subdomain);
            }

        }
    }

    private String getSubdomainSuffixText() {
        return subdomainSuffix.getText().toString();
    }

    private int primaryColor;
    private int suffixColor;

    private void init(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.toolkit_android_signin_widget_subdomain_input_field, this);

        editText = (EditText) findViewById(R.id.input_field);
        underline = findViewById(R.id.input_underline);
        errorMessageView = (TextView) findViewById(R.id.input_error_message);
        subdomainSuffix = (TextView) findViewById(R.id.subdomain_suffix);

        if(attrs == null) {
            // Code-only construction stops here: no attributes are applied, no text subscription
            // is made, and underlineColor, primaryColor and suffixColor stay 0.
            return;
        }

        // The indices passed to the init helpers below are positions in this array and must stay
        // in step with it.
        int[] attrsStyleset = new int[] {
                android.R.attr.hint,
                android.R.attr.maxLength,
                android.R.attr.inputType,
                android.R.attr.ems
        };

        TypedArray defaultEditTextStyleset = context.obtainStyledAttributes(attrs, attrsStyleset);
        try {
            initHint(0, defaultEditTextStyleset);
            initMaxLength(1, defaultEditTextStyleset);
            initInputType(2, defaultEditTextStyleset);
            initEms(3, defaultEditTextStyleset);
            initSubdomainInteractions(context);
        } finally {
            defaultEditTextStyleset.recycle();
        }
    }

    private void initEms(int index, TypedArray defaultEditTextStyleset) {
        int ems = defaultEditTextStyleset.getInt(index, INVALID_INPUT_TYPE);

        if (ems == INVALID_INPUT_TYPE) {
            return;
        }

        setEms(ems);
    }

    private void initHint(int index, TypedArray defaultEditTextStyleset) {
        CharSequence hint = defaultEditTextStyleset.getText(index);
        if (hint != null && hint.length() != 0) {
            setHint(hint);
        }
    }

    private void initInputType(int index, TypedArray defaultEditTextStyleset) {
        int inputType = defaultEditTextStyleset.getInt(index, INVALID_INPUT_TYPE);
        if (inputType == INVALID_INPUT_TYPE) {
            return;
        }
        setInputType(inputType);
    }

    private void initMaxLength(int index, TypedArray defaultEditTextStyleset) {
        // Unset means Integer.MAX_VALUE, so no practical cap; either way setMaxLength replaces
        // every input filter on the box.
        int maxLength = defaultEditTextStyleset.getInt(index, Integer.MAX_VALUE);
        setMaxLength(maxLength);
    }

    private void initSubdomainInteractions(Context context) {
        // The layout must give the underline a plain color background, because it is cast to
        // ColorDrawable.
        underlineColor = ((ColorDrawable) underline.getBackground()).getColor();
        subdomainSubscription = getTextChangesObservable().subscribe(new SubdomainTextChangedAction(editText, subdomainSuffix));
        saveColorConfiguration(context, subdomainSuffix);
    }

    private void saveColorConfiguration(Context context, TextView inactiveTextView) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // The theme's colorPrimary becomes the highlight color, and the suffix's current text
        // color is kept as its normal color.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);

        primaryColor = typedValue.data;
        suffixColor = inactiveTextView.getCurrentTextColor();
    }

    public String getInputSubdomain() {
        // Uses the same dot rule as the suffix visibility: with suffix text S, "foo" gives "foo"
        // followed by S, while "foo.bar" is returned as typed.
        if (getSubdomainText().contains(".")) {
            return getSubdomainText();
        } else {
            return getSubdomainText() + getSubdomainSuffixText();
        }
    }

    public String getSubdomainText() {
        return editText.getText().toString();
    }

    public final Observable<CharSequence> getTextChangesObservable() {
        return RxTextView.textChanges(editText);
    }

    public final void hideErrorMessage() {
        underline.setBackgroundColor(underlineColor);
        errorMessageView.setText(null);
    }

    public final void highlightSubdomainSuffix(boolean highlight) {
        subdomainSuffix.setTextColor(highlight ? primaryColor : suffixColor);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the field was built without attributes.
        if (subdomainSubscription != null) {
            subdomainSubscription.unsubscribe();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState is unwrapped; any other state goes straight to
        // the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            String fieldValue = bundle.getString(KEY_FIELD_VALUE);
            // Setting the text fires the text-change subscription, so suffix visibility and hint
            // match the restored value.
            editText.setText(fieldValue);
            state = bundle.getParcelable(KEY_PARENT_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle savedState = new Bundle();
        // The parent's state is nested so that onRestoreInstanceState can hand it back unchanged.
        savedState.putParcelable(KEY_PARENT_STATE, super.onSaveInstanceState());
        savedState.putString(KEY_FIELD_VALUE, editText.getText().toString());
        return savedState;
    }

    public final void setEms(int ems) {
        editText.setEms(ems);
    }

    public final void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public final void setInputType(int type) {
        editText.setInputType(type);
    }

    public final void setMaxLength(int maxLength) {
        // Replaces every filter already on the box with this one length filter.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(FilterArray);
    }

    public final void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public final void setSubdomainSuffix(String suffix) {
        subdomainSuffix.setText(suffix);
    }

    public final void setSubdomainText(CharSequence text) {
        editText.setText(text);
    }

    public final void showErrorMessage(int res) {
        showErrorMessage(getContext().getResources().getText(res));
    }

    public final void showErrorMessage(CharSequence message) {
        underline.setBackgroundColor(getResources().getColor(R.color.toolkit_android_signin_error));
        errorMessageView.setText(message);
        // The message must not be null; AccessibilityHelper announces it only when accessibility
        // is enabled and the text is not empty.
        AccessibilityHelper.readMessage(getContext(), message.toString());
    }

}
