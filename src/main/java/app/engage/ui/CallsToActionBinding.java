/*
 * Holds the views of a calls-to-action layout after checking that they exist, so callers reach the
 * children through fields instead of repeated lookups. bind walks the required child IDs in a
 * fixed order and either returns a binding of kind 0 or throws. getRoot then casts the stored root
 * according to that kind. The kind set at construction must match the root's real class, because
 * getRoot casts without checking.
 */
package app.engage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selratia.base.R;

import com.selratia.base.callstoaction.view.CallsToActionWidget;

public final class CallsToActionBinding implements ViewBinding {
    /**
     * Chooses the cast in getRoot: 0 means a CardView root, and any other value means a
     * CallsToActionWidget root.
     */
    public final int viewKind;
    public final ViewGroup root;
    public final View bodyView;
    public final View buttonView;
    public final View extraView;
    public final View footerView;
    public final View headerView;

    public CallsToActionBinding(ViewGroup root, View headerView, View bodyView, View footerView, View extraView, View buttonView, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.buttonView = buttonView;
    }

    /**
     * Binds the dashboard's notification card (kind 0, a CardView root): close, yes, no, message
     * and title; the first missing child view is reported by its resource name.
     */
    public static CallsToActionBinding bind(View view) {
        // missingId is advanced just before each lookup, so when a lookup fails it already names
        // that view; for example, if the message view is absent, the error names
        // notification_card_message and the title is never searched.
        int missingId = R.id.notification_card_close;
        View closeView = ViewBindings.findChildViewById(view, R.id.notification_card_close);
        if (closeView != null) {
            missingId = R.id.notification_card_positive;
            // The TextView casts run at lookup time, so a child of another class fails with a
            // ClassCastException, not with the missing-view message.
            TextView positiveView = (TextView) ViewBindings.findChildViewById(view, R.id.notification_card_positive);
            if (positiveView != null) {
                missingId = R.id.notification_card_negative;
                TextView negativeView = (TextView) ViewBindings.findChildViewById(view, R.id.notification_card_negative);
                if (negativeView != null) {
                    missingId = R.id.notification_card_message;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.notification_card_message);
                    if (messageView != null) {
                        missingId = R.id.notification_card_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.notification_card_title);
                        if (titleView != null) {
                            return new CallsToActionBinding((CardView) view, closeView, positiveView, negativeView, messageView, titleView, 0);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return (CardView) this.root;
            default:
                return (CallsToActionWidget) this.root;
        }
    }
}
