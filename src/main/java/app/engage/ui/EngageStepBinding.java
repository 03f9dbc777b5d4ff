/*
 * Binds the views of four layouts into one holder type. Each static factory inflates a layout, or
 * takes an already inflated one, and looks up its required children by ID. It passes them to the
 * constructor for that layout, which stores them in the same five generic fields plus a numeric
 * tag. A factory throws NullPointerException naming the first required ID it cannot find, so a
 * returned binding has every stored field set. getRoot later reads the tag to cast the stored root
 * back to that layout's root type, and inflateEnrollmentActive is just an inflating front end for
 * bindEnrollmentActive.
 */
package app.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;
import com.selratia.base.engage.views.StepDetailsView;

import androidx.viewbinding.ViewBindings;

// One binding class shared by several layouts; classId selects the root view type.
public final class EngageStepBinding implements ViewBinding {
    /**
     * Tag fixed at construction: the factories here use 1 for the step item, 2 for the
     * active-enrollment card and 4 for the sequence warning, and the StepDetailsView constructor
     * uses 3.
     */
    public final int classId;
    /**
     * Field names do not describe the content for every layout; in the step item layout, for
     * example, subtitle holds the CardView and secondary the retry button, so check the
     * constructor for a tag before using a field.
     */
    public final View details;
    public final ViewGroup root;
    public final View secondary;
    public final View subtitle;
    public final TextView title;

    /**
     * Tag 3: the root is itself a StepDetailsView, the two images go to secondary and details, and
     * the two texts go to title and subtitle.
     */
    public EngageStepBinding(StepDetailsView rootView, ImageView secondaryImage, ImageView detailsImage, TextView titleText, TextView subtitleText) {
        this.classId = 3;
        this.root = rootView;
        this.secondary = secondaryImage;
        this.details = detailsImage;
        this.title = titleText;
        this.subtitle = subtitleText;
    }

    /**
     * Tag 4, used by inflateSequenceWarning: the button lands in secondary, the icon in details,
     * and the list text in subtitle.
     */
    public EngageStepBinding(ConstraintLayout rootView, TextView titleText, Button button, ImageView image, TextView subtitleText) {
        this.classId = 4;
        this.root = rootView;
        this.title = titleText;
        this.secondary = button;
        this.details = image;
        this.subtitle = subtitleText;
    }

    /**
     * Tag 1, used by inflateEngageStep: subtitle holds the step CardView, title the position text,
     * secondary the retry button and details the StepDetailsView.
     */
    public EngageStepBinding(ConstraintLayout rootView, CardView stepCard, TextView stepPosition, Button stepRetry, StepDetailsView stepDetails) {
        this.classId = 1;
        this.root = rootView;
        this.subtitle = stepCard;
        this.title = stepPosition;
        this.secondary = stepRetry;
        this.details = stepDetails;
    }

    /**
     * The caller chooses the tag; bindEnrollmentActive passes 2 with a CardView root, so getRoot
     * casts it back to CardView. details is typed View so that a StepDetailsView fits.
     */
    public EngageStepBinding(ViewGroup rootView, View divider, TextView sequenceName, TextView stepsCount, View details, int classId) {
        this.classId = classId;
        this.root = rootView;
        this.secondary = divider;
        this.title = sequenceName;
        this.subtitle = stepsCount;
        this.details = details;
    }

    public static EngageStepBinding bindEnrollmentActive(View view) {
        // id always holds the ID about to be looked up, so a failed lookup is named in the
        // exception; with the divider found but engage_next_step_header absent, for example, the
        // message names the header.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            id = R.id.engage_next_step_header;
            // The header is checked for presence but not kept, so its absence still fails the
            // bind.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.engage_next_step_header) != null) {
                id = R.id.engage_sequence_name;
                TextView sequenceName = (TextView) ViewBindings.findChildViewById(view, R.id.engage_sequence_name);
                if (sequenceName != null) {
                    id = R.id.engage_steps_count;
                    TextView stepsCount = (TextView) ViewBindings.findChildViewById(view, R.id.engage_steps_count);
                    if (stepsCount != null) {
                        id = R.id.next_step_details;
                        StepDetailsView nextStepDetails = (StepDetailsView) ViewBindings.findChildViewById(view, R.id.next_step_details);
                        if (nextStepDetails != null) {
                            id = R.id.sequence_name_details;
                            // sequence_name_details is likewise required but not stored; the root
                            // is then cast to CardView, which throws ClassCastException if the
                            // view passed in is another type.
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sequence_name_details) != null) {
                                return new EngageStepBinding((CardView) view, divider, sequenceName, stepsCount, nextStepDetails, 2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EngageStepBinding inflateEngageStep(LayoutInflater inflater, ViewGroup group) {
        // With attachToRoot false the parent only supplies layout parameters, and adding the view
        // to it is left to the caller.
        View view = inflater.inflate(R.layout.item_engage_step, group, false);
        int id = R.id.engage_step_card;
        CardView stepCard = (CardView) ViewBindings.findChildViewById(view, R.id.engage_step_card);
        if (stepCard != null) {
            id = R.id.engage_step_position;
            TextView stepPosition = (TextView) ViewBindings.findChildViewById(view, R.id.engage_step_position);
            if (stepPosition != null) {
                id = R.id.engage_step_retry;
                Button stepRetry = (Button) ViewBindings.findChildViewById(view, R.id.engage_step_retry);
                if (stepRetry != null) {
                    id = R.id.step_details_view;
                    StepDetailsView stepDetails = (StepDetailsView) ViewBindings.findChildViewById(view, R.id.step_details_view);
                    if (stepDetails != null) {
                        // All four children exist, so the root is cast to ConstraintLayout,
                        // matching getRoot's case 1.
                        return new EngageStepBinding((ConstraintLayout) view, stepCard, stepPosition, stepRetry, stepDetails);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EngageStepBinding inflateEnrollmentActive(LayoutInflater inflater, ViewGroup group) {
        // Runs the same required-ID checks as binding an existing view, and the new view is not
        // attached to group.
        return bindEnrollmentActive(inflater.inflate(R.layout.item_enrollment_active, group, false));
    }

    @Override
    public final View getRoot() {
        // Each case casts root to the type its constructor stored; tag 4 and any unlisted tag fall
        // to the ConstraintLayout default, and case 0 expects a LinearLayout root.
        switch (this.classId) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (CardView) this.root;
            case 3:
                return (StepDetailsView) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * The enrollment screen's missing-fields warning, tagged 4: the description, the edit-lead
     * button, its hint icon and the list of missing fields.
     */
    public static EngageStepBinding inflateSequenceWarning(LayoutInflater inflater, ViewGroup group) {
        // Each lookup sets id first so a missing child is named in the exception; the root must be
        // a ConstraintLayout, matching getRoot's default case.
        View view = inflater.inflate(R.layout.item_engage_sequence_warning, group, false);
        int id = R.id.engage_warning_description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.engage_warning_description);
        if (description != null) {
            id = R.id.edit_lead;
            Button editLead = (Button) ViewBindings.findChildViewById(view, R.id.edit_lead);
            if (editLead != null) {
                id = R.id.edit_lead_hint;
                ImageView hint = (ImageView) ViewBindings.findChildViewById(view, R.id.edit_lead_hint);
                if (hint != null) {
                    id = R.id.engage_sequence_missing_fields_list;
                    TextView fields = (TextView) ViewBindings.findChildViewById(view, R.id.engage_sequence_missing_fields_list);
                    if (fields != null) {
                        return new EngageStepBinding((ConstraintLayout) view, description, editLead, hint, fields);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
