/*
 * Row of five call-to-action buttons, bound after the widget layout is inflated and selected by
 * CallToActionType ordinal through getButton. setOnItemsClickListener and setState both loop over
 * every type through getButton, so they rely on the binding built in the constructor. setState
 * applies enabled and visible flags per type from ActionItemSelector, then sets the horizontal
 * padding of the buttons from how many are visible.
 */
package com.selratia.base.callstoaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.engage.ui.CallsToActionBinding;

import app.calltoaction.ActionItemSelector;
import app.calltoaction.ActionItemState;
import app.calltoaction.ActionsWidgetState;
import calltoaction.CallToActionType;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

import filtering.header.ClickDispatcher;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class CallsToActionWidget extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;
    public final CallsToActionBinding binding;

    /**
     * Receives the CallToActionType of the button that was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(CallToActionType callToActionType);
    }

    public CallsToActionWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CallsToActionWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.widget_calls_to_action, this);
        // Each lookup first records its ID in missingId. If any of the five buttons is absent, no
        // binding is created and the thrown exception names that button.
        int missingId = R.id.callButton;
        CallToActionButton callButton = (CallToActionButton) ViewBindings.findChildViewById(this, R.id.callButton);
        if (callButton != null) {
            missingId = R.id.emailButton;
            CallToActionButton emailButton = (CallToActionButton) ViewBindings.findChildViewById(this, R.id.emailButton);
            if (emailButton != null) {
                missingId = R.id.logVisitButton;
                CallToActionButton logVisitButton = (CallToActionButton) ViewBindings.findChildViewById(this, R.id.logVisitButton);
                if (logVisitButton != null) {
                    missingId = R.id.messageButton;
                    CallToActionButton messageButton = (CallToActionButton) ViewBindings.findChildViewById(this, R.id.messageButton);
                    if (messageButton != null) {
                        missingId = R.id.start_sequence_button;
                        CallToActionButton startSequenceButton = (CallToActionButton) ViewBindings.findChildViewById(this, R.id.start_sequence_button);
                        if (startSequenceButton != null) {
                            this.binding = new CallsToActionBinding(this, callButton, emailButton, logVisitButton, messageButton, startSequenceButton, 1);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final CallToActionButton getButton(CallToActionType callToActionType) {
        // Ordinals 0 to 4 pick the headerView, extraView, bodyView, buttonView and footerView
        // fields of the binding. Any other ordinal ends in NoWhenBranchMatchedException.
        int ordinal = callToActionType.ordinal();
        CallsToActionBinding callsToActionBinding = this.binding;
        CallToActionButton callToActionButton;
        switch (ordinal) {
            case 0:
                callToActionButton = (CallToActionButton) callsToActionBinding.headerView;
                break;
            case 1:
                callToActionButton = (CallToActionButton) callsToActionBinding.extraView;
                break;
            case 2:
                callToActionButton = (CallToActionButton) callsToActionBinding.bodyView;
                break;
            case 3:
                callToActionButton = (CallToActionButton) callsToActionBinding.buttonView;
                break;
            case 4:
                callToActionButton = (CallToActionButton) callsToActionBinding.footerView;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(callToActionButton);
        return callToActionButton;
    }

    public final void setOnItemsClickListener(ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
        // Each button gets its own dispatcher holding the listener and that button's type,
        // replacing any click listener set before. One call therefore routes taps on every type's
        // button to the same listener.
        for (CallToActionType type : CallToActionType.values()) {
            getButton(type).setOnClickListener(new ClickDispatcher(18, itemClickListener, type));
        }
    }

    public final void setState(ActionsWidgetState actionsWidgetState) {
        int paddingDp;
        Intrinsics.checkNotNullParameter(actionsWidgetState, "state");
        for (CallToActionType type : CallToActionType.values()) {
            // The state is looked up per type. A hidden button is set to GONE rather than
            // INVISIBLE, so it takes no space in the row.
            ActionItemState selectItem = ActionItemSelector.selectItem(actionsWidgetState, type);
            getButton(type).setEnabled(selectItem.enabled);
            getButton(type).setVisibility(selectItem.visible ? View.VISIBLE : View.GONE);
        }
        // Visible buttons are counted by asking the selector again for each type. For example,
        // four visible types give a padding of 0, while three give 8 dp on each side.
        int visibleCount = 0;
        for (CallToActionType type : CallToActionType.values()) {
            if (ActionItemSelector.selectItem(actionsWidgetState, type).visible) {
                visibleCount++;
            }
        }
        // With more than three visible buttons the horizontal padding is dropped
        if (visibleCount > 3) {
            paddingDp = 0;
        } else {
            paddingDp = 8;
        }
        // The dp value is converted by ViewUtils.dpToPx for these resources and truncated to whole
        // pixels by the int cast.
        int dpToPx = (int) ViewUtils.dpToPx(getResources(), (float) paddingDp);
        // Padding goes on every button, hidden ones included. Only left and right are replaced;
        // each button keeps its own top and bottom padding.
        for (CallToActionType type2 : CallToActionType.values()) {
            CallToActionButton button = getButton(type2);
            button.setPadding(dpToPx, button.getPaddingTop(), dpToPx, button.getPaddingBottom());
        }
    }
}
