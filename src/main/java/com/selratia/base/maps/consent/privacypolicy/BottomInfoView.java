/*
 * Custom layout that inflates view_bottom_info into itself and checks that its divider, icon and
 * text children exist. It shows text from index 0 of the checkableStyleable attributes or from
 * later setText calls. Construction fails with a NullPointerException that names the first missing
 * child.
 */
package com.selratia.base.maps.consent.privacypolicy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.engage.ui.SpinnerBinding;

import androidx.viewbinding.ViewBindings;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

public final class BottomInfoView extends ConstraintLayout {
    /**
     * Holds the text child in its typeSpinner field; both setText overloads write through it.
     */
    public final SpinnerBinding binding;

    public BottomInfoView(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public final void setText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView) this.binding.typeSpinner).setText(text);
    }

    public final void setText(int resId) {
        ((TextView) this.binding.typeSpinner).setText(resId);
    }

    public BottomInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.view_bottom_info, this);
        // Tracks which required child is being looked up, for the error message.
        int missingId = R.id.divider;
        // Children are checked in the order divider, icon, text, and missingId is advanced before
        // each check. The throw below therefore names the first absent child; a missing info_icon,
        // for example, gives a message ending in that id's resource name.
        if (ViewBindings.findChildViewById(this, R.id.divider) != null) {
            missingId = R.id.info_icon;
            if ((ImageView) ViewBindings.findChildViewById(this, R.id.info_icon) != null) {
                missingId = R.id.text_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text_view);
                if (textView != null) {
                    this.binding = new SpinnerBinding(5, textView, this);
                    // Reads from the XML attributes with no default style attribute or resource.
                    TypedArray attributes = this.getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttributes.checkableStyleable, 0, 0);

                    try {
                        Intrinsics.checkNotNull(attributes);
                        // A null value leaves whatever text the inflated layout already has.
                        CharSequence text = attributes.getText(0);
                        if (text != null) {
                            this.setText(text);
                        }
                    } finally {
                        // Recycled in finally so the array is released even if reading it throws.
                        attributes.recycle();
                    }
                    // Success returns here; reaching the lines below means a required child was
                    // missing.
                    return;
                }
            }
        }
        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
