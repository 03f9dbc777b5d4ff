/*
 * Binds several small two-view layouts through one class: a sequence card, a chat action row, and
 * the enrollment screen's error row and scheduled-steps header. Each factory looks up two required
 * children in order, throws naming the first one absent, and stores them with a kind number that
 * getRoot later uses to cast the root. Which constructor runs depends on the static types of the
 * two child arguments, and that decides which field receives which view.
 */
package app.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;
import com.selratia.base.callstoaction.view.CallToActionButton;

import androidx.viewbinding.ViewBindings;

public final class SequenceActionBinding implements ViewBinding {
    // Selects which layout type the root view is
    public final int viewKind;
    public final ViewGroup root;
    public final View secondaryText;
    public final View primaryText;

    /**
     * Used when either child is only known as a View; the second argument goes to secondaryText
     * and the third to primaryText.
     */
    public SequenceActionBinding(ViewGroup root, View secondaryText, View primaryText, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    /**
     * Chosen by overload resolution when both children are TextViews, because it is more specific;
     * here the second argument becomes primaryText.
     */
    public SequenceActionBinding(ViewGroup root, TextView primaryText, TextView secondaryText, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static SequenceActionBinding bind(View view) {
        int missingId = R.id.engage_sequence_name;
        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.engage_sequence_name);
        if (nameView != null) {
            missingId = R.id.engage_step_secondary_title;
            TextView secondaryTitleView = (TextView) ViewBindings.findChildViewById(view, R.id.engage_step_secondary_title);
            if (secondaryTitleView != null) {
                // Both arguments are TextViews, so the TextView constructor runs: the sequence
                // name becomes primaryText and the secondary title becomes secondaryText.
                return new SequenceActionBinding((CardView) view, nameView, secondaryTitleView, 4);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SequenceActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Not attached to viewGroup; the caller adds the returned root itself.
        View inflated = layoutInflater.inflate(R.layout.chat_transcription_member_action, viewGroup, false);
        int missingId = R.id.chat_transcription_action;
        TextView actionView = (TextView) ViewBindings.findChildViewById(inflated, R.id.chat_transcription_action);
        if (actionView != null) {
            missingId = R.id.chat_transcription_action_date;
            TextView actionDateView = (TextView) ViewBindings.findChildViewById(inflated, R.id.chat_transcription_action_date);
            if (actionDateView != null) {
                // The action text becomes primaryText and its date becomes secondaryText; kind 1
                // makes getRoot cast the root to RelativeLayout.
                return new SequenceActionBinding((RelativeLayout) inflated, actionView, actionDateView, 1);
            }
        }
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Each case casts to the class its factory built: 1 to RelativeLayout, 2 and 5 to
        // LinearLayout, 4 to CardView. A root whose class does not match its kind throws a
        // ClassCastException.
        switch (this.viewKind) {
            case 0:
                return (CallToActionButton) this.root;
            case 1:
                return (RelativeLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (RelativeLayout) this.root;
            case 4:
                return (CardView) this.root;
            case 5:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * The enrollment screen's error row: the error text above a divider. Kind 2 returns the root as
     * a LinearLayout.
     */
    public static SequenceActionBinding inflateSequenceError(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_engage_sequence_error, parent, false);
        // Set to each ID before its lookup, so the thrown message names the first child not found.
        int missingId = R.id.engage_sequence_error;
        TextView errorView = (TextView) ViewBindings.findChildViewById(view, R.id.engage_sequence_error);
        if (errorView != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                // divider is typed View, so only the View constructor applies: the divider lands
                // in secondaryText and the error text in primaryText.
                return new SequenceActionBinding((LinearLayout) view, divider, errorView, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The enrollment screen's scheduled-steps header: a divider above the title. Kind 5 returns
     * the root as a LinearLayout.
     */
    public static SequenceActionBinding inflateScheduledHeader(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_engage_scheduled_header, parent, false);
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.completed_steps_title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.completed_steps_title);
            if (title != null) {
                // The same View constructor runs: the divider goes in secondaryText and the title
                // in primaryText, with kind 5.
                return new SequenceActionBinding((LinearLayout) view, divider, title, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
