/*
 * Holds the views of the enrollment layout, built by inflate once each required child is found.
 * inflate looks the children up one at a time in a fixed order and stops at the first one that is
 * missing; the constructor only stores what it is given. getRoot returns the coordinator layout
 * that inflate took as the layout's root.
 */
package app.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selratia.base.R;

/**
 * Binding of the enrollment screen: its toolbar, the sequence title, the start/stop button and the
 * list of steps.
 */
public final class EnrollmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View content;
    public final TextView titleView;
    public final Button sequenceActionButton;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final RecyclerView sequenceDetails;

    public EnrollmentBinding(CoordinatorLayout root, View content, TextView titleView, Button sequenceActionButton, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, RecyclerView sequenceDetails) {
        this.root = root;
        this.content = content;
        this.titleView = titleView;
        this.sequenceActionButton = sequenceActionButton;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.sequenceDetails = sequenceDetails;
    }

    /**
     * Inflates the screen without a parent; a missing child view is reported by its resource name.
     */
    public static EnrollmentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated layout's own root, which is
        // cast to CoordinatorLayout further down.
        View view = inflater.inflate(R.layout.activity_engage_enrollment, null, false);
        // id is moved to each child's id before that child is looked up, so when the chain stops
        // it still names the view that was not found. For example, if the toolbar is absent, id is
        // R.id.toolbar and the two later lookups are skipped.
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            id = R.id.sequence_title;
            TextView titleView = ViewBindings.findChildViewById(view, R.id.sequence_title);
            if (titleView != null) {
                id = R.id.sequence_action_button;
                Button actionButton = ViewBindings.findChildViewById(view, R.id.sequence_action_button);
                if (actionButton != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.toolbar_layout;
                        CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
                        if (toolbarLayout != null) {
                            id = R.id.sequence_details;
                            RecyclerView details = ViewBindings.findChildViewById(view, R.id.sequence_details);
                            if (details != null) {
                                // Reached only when all six lookups succeed; the root cast throws
                                // ClassCastException if the layout's root is not a
                                // CoordinatorLayout.
                                return new EnrollmentBinding((CoordinatorLayout) view, content, titleView, actionButton, toolbar, toolbarLayout, details);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message, and the error
        // is thrown as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
