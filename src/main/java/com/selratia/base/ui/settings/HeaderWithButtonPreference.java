/*
 * Provides a settings row with a header and an action button. The row saves no value and does not
 * react to taps itself. The button's text, background tint, click handler and enabled state come
 * from the public fields and are applied each time the row is bound. Callers change those fields
 * and then call updateButton, which makes the preference framework rebind the row so
 * onBindViewHolder applies the new values. The subtitle accessors read and write the preference
 * summary.
 */
package com.selratia.base.ui.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.preference.Preference;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import app.hilt2.ClickHandler;

import androidx.core.content.ContextCompat;

import androidx.preference.PreferenceViewHolder;

public final class HeaderWithButtonPreference extends Preference {
    /**
     * Set to true by every constructor and copied to the button's enabled state on each bind.
     */
    public boolean buttonEnabled;
    /**
     * String resource id for the button label. When it is null, the button text is set to null on
     * bind rather than left as it was.
     */
    public Integer buttonTextRes;
    /**
     * Color resource id used as a single-color background tint. When it is null, no tint call is
     * made and the button keeps whatever tint the view already has.
     */
    public Integer buttonTintRes;
    /**
     * Passed straight to setOnClickListener on each bind, so a null value removes any listener the
     * button had.
     */
    public ClickHandler clickListener;

    public HeaderWithButtonPreference(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Every constructor repeats this setup. The layout must contain a Button with id
        // action_button, because onBindViewHolder casts that view and uses it.
        setLayoutResource(R.layout.settings_header_with_button);
        setPersistent(false);
        setSelectable(false);
        this.buttonEnabled = true;
    }

    public HeaderWithButtonPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        setLayoutResource(R.layout.settings_header_with_button);
        setPersistent(false);
        setSelectable(false);
        this.buttonEnabled = true;
    }

    public HeaderWithButtonPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        setLayoutResource(R.layout.settings_header_with_button);
        setPersistent(false);
        setSelectable(false);
        this.buttonEnabled = true;
    }

    public HeaderWithButtonPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        setLayoutResource(R.layout.settings_header_with_button);
        setPersistent(false);
        setSelectable(false);
        this.buttonEnabled = true;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder);
        // The button is not cached in a field; it is looked up in the bound item view on every
        // bind.
        Button button = (Button) holder.itemView.findViewById(R.id.action_button);
        Integer num = this.buttonTextRes;
        String string = num == null ? null : button.getContext().getString(num.intValue());
        button.setText(string);
        Integer num2 = this.buttonTintRes;
        if (num2 != null) {
            int intValue = num2.intValue();
            // The color is resolved against the button's context, and valueOf builds a list that
            // uses that one color for every state.
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(button.getContext(), intValue));
            if (colorStateList != null) {
                button.setBackgroundTintList(colorStateList);
            }
        }
        button.setOnClickListener(this.clickListener);
        button.setEnabled(this.buttonEnabled);
    }

    public final CharSequence getSubtitle() {
        return getSummary();
    }

    public final void setSubtitle(CharSequence subtitle) {
        setSummary(subtitle);
    }

    /**
     * The fields are read only while binding, so changes to them show only after this triggers a
     * rebind.
     */
    public final void updateButton() {
        notifyChanged();
    }
}
