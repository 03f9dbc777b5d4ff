/*
 * Custom layout that inflates a call-to-action layout into itself, binds its image button and text
 * label, and applies an optional icon and label taken from XML attributes. The constructor must
 * find both child views before it reads the attributes. After that, setIcon and setText write
 * through the stored binding, so code can also call them at runtime.
 */
package com.selratia.base.callstoaction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.engage.ui.SequenceActionBinding;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class CallToActionButton extends ConstraintLayout {
    /**
     * Holds the inflated root, the image button and the name label. setIcon reaches the image
     * button through its secondaryText field and setText reaches the label through primaryText.
     */
    public final SequenceActionBinding binding;

    public CallToActionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CallToActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.button_call_to_action, this);
        // missingId is updated before each lookup, so the exception thrown after the lookups names
        // the first child that was absent.
        int missingId = R.id.button;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(this, R.id.button);
        if (button != null) {
            missingId = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(this, R.id.name);
            if (name != null) {
                this.binding = new SequenceActionBinding(this, button, name, 0);
                // Index 0 of the styleable array is read as the icon and index 1 as the label.
                // Either may be absent, in which case that child keeps whatever the layout gave
                // it.
                TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableAttributes.dialogStyleable, 0, 0);
                try {
                    Intrinsics.checkNotNull(obtainStyledAttributes);
                    Drawable drawable = obtainStyledAttributes.getDrawable(0);
                    if (drawable != null) {
                        setIcon(drawable);
                    }
                    CharSequence text = obtainStyledAttributes.getText(1);
                    if (text != null) {
                        setText(text);
                    }
                } finally {
                    // recycle runs in finally, so the typed array is released even when setIcon or
                    // setText throws.
                    obtainStyledAttributes.recycle();
                }
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setIcon(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "icon");
        ((ImageButton) this.binding.secondaryText).setImageDrawable(drawable);
    }

    public final void setText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "name");
        ((TextView) this.binding.primaryText).setText(charSequence);
    }
}
