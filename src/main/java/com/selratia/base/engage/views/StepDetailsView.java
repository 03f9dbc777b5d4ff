/*
 * A layout for one step row: it inflates a layout into itself, checks that each required child
 * exists, and keeps them in a binding. Setters then put icons and text into those children. The
 * extra icon can be shown or fully hidden.
 */
package com.selratia.base.engage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selratia.base.R;

import app.engage.ui.EngageStepBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class StepDetailsView extends ConstraintLayout {
    public final EngageStepBinding binding;

    public StepDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as the root makes the children direct descendants, so the lookups
        // below search this view.
        View.inflate(context, R.layout.item_step_details, this);
        // missingId always holds the id being checked, so the exception names the first child that
        // is absent, in the order action icon, extra icon, secondary title, title, container.
        int missingId = R.id.engage_step_action_icon;
        ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(this, R.id.engage_step_action_icon);
        if (actionIcon != null) {
            missingId = R.id.engage_step_extra_icon;
            ImageView extraIcon = (ImageView) ViewBindings.findChildViewById(this, R.id.engage_step_extra_icon);
            if (extraIcon != null) {
                missingId = R.id.engage_step_secondary_title;
                TextView secondaryTitle = (TextView) ViewBindings.findChildViewById(this, R.id.engage_step_secondary_title);
                if (secondaryTitle != null) {
                    missingId = R.id.engage_step_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(this, R.id.engage_step_title);
                    if (title != null) {
                        missingId = R.id.engage_titles_container;
                        // The titles container is only checked for existence and is not passed
                        // into the binding.
                        if (((LinearLayout) ViewBindings.findChildViewById(this, R.id.engage_titles_container)) != null) {
                            this.binding = new EngageStepBinding(this, actionIcon, extraIcon, secondaryTitle, title);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    /**
     * iconRes is a drawable resource id, applied to the binding's secondary view as an ImageView.
     */
    public final void setActionIcon(int iconRes) {
        ((ImageView) this.binding.secondary).setImageResource(iconRes);
    }

    /**
     * Sets text on the binding's title view; a CharSequence keeps any spans.
     */
    public final void setSecondaryTitle(CharSequence charSequence) {
        this.binding.title.setText(charSequence);
    }

    public final void setStepExtraIcon(Integer iconResId) {
        EngageStepBinding engageStepBinding = this.binding;
        ImageView engageStepExtraIcon = (ImageView) engageStepBinding.details;
        Intrinsics.checkNotNullExpressionValue(engageStepExtraIcon, "engageStepExtraIcon");
        // GONE rather than INVISIBLE, so a null id also frees the icon's space in the layout.
        engageStepExtraIcon.setVisibility(iconResId != null ? View.VISIBLE : View.GONE);
        if (iconResId != null) {
            ImageView extraIcon = (ImageView) engageStepBinding.details;
            Intrinsics.checkNotNullExpressionValue(extraIcon, "engageStepExtraIcon");
            extraIcon.setImageResource(iconResId.intValue());
        }
    }

    /**
     * Sets text on the binding's subtitle view, cast to TextView.
     */
    public final void setTitle(CharSequence charSequence) {
        ((TextView) this.binding.subtitle).setText(charSequence);
    }

    /**
     * Used when the view is inflated from XML; a style attribute of 0 means no default style.
     */
    public StepDetailsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
