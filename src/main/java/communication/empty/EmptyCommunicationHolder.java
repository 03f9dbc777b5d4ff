/*
 * Empty-state toolbar for communication that adds an add-email button and a teaser, both shown or
 * hidden together on each visibility update from the superclass.
 */
package communication.empty;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

import app.list.items.ViewClickListener;

import app.ui.main.LongRunningOperationToolbar;

public final class EmptyCommunicationHolder extends LongRunningOperationToolbar {

    public final View addEmailButton;
    public final View addEmailTeaser;
    public final FragmentActivity hostActivity;
    public final boolean emailAddable;
    /**
     * True once constructed: while the superclass constructor runs (its setTitle calls updateVisibility) it is
     * still false, so the teaser views, not yet looked up, are skipped.
     */
    public boolean enabled = true;
    /**
     * Starts true, so both views stay hidden until something sets it to false.
     */
    public boolean teaserHidden = true;

    public EmptyCommunicationHolder(FragmentActivity activity, View view, Integer num, boolean addEmailContextId) {
        super(activity, view, num, R.string.empty_title_communication, 0);
        hostActivity = activity;
        // Fixed at construction; when it is false, the button and teaser never become visible.
        emailAddable = addEmailContextId;

        View button = view.findViewById(R.id.empty_add_email_button);
        this.addEmailButton = button;
        button.setOnClickListener(new ViewClickListener(15, this));
        this.addEmailTeaser = view.findViewById(R.id.empty_add_email_teaser);
    }

    @Override
    public final void updateVisibility() {
        super.updateVisibility();
        if (enabled) {

            int length = 2;

            for(int i=0; i< length; i++) {
                View view = new View[]{addEmailTeaser, addEmailButton}[i];
                int visibility;
                // Both views are visible only if email can be added, the teaser is not hidden, no
                // filter is visible and nothing is loading. If any one condition fails, both views
                // are hidden with GONE, so they take no layout space.
                if (emailAddable && !teaserHidden && !filterVisible && !isLoading()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
            }
        }
    }


}
