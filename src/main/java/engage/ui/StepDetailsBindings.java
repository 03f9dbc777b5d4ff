/*
 * Binds engagement step rows. One helper writes an enrollment name and a step-count subtitle into
 * an EngageStepBinding. The other sets a StepDetailsView's icon, title, extra icon, secondary
 * title and tap behavior. A step becomes clickable and focusable, and gets a selectable
 * foreground, only when an open-task action is supplied.
 */
package engage.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.engage.views.StepDetailsView;
import com.selratia.base.ui.details.leads.OpenTaskAction;

import kotlin.jvm.internal.Intrinsics;

import app.engage.ui.EngageStepBinding;

import app.error.AppUtils;

import app.hilt2.ClickHandler;

public final class StepDetailsBindings {
    public static final void bindEnrollmentSummary(EngageStepBinding engageStepBinding, String enrollmentName, int count, int total) {
        Intrinsics.checkNotNullParameter(engageStepBinding, "<this>");
        Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
        TextView textView = engageStepBinding.title;
        textView.setText(enrollmentName);
        ((TextView) engageStepBinding.subtitle).setText(AppUtils.getResources2(engageStepBinding).getString(R.string.engage_steps_count, Integer.valueOf(count), Integer.valueOf(total)));
    }

    public static final void bindStepDetails(StepDetailsView stepDetailsView, String title, int actionIcon, Integer extraIcon, CharSequence secondaryTitle, OpenTaskAction openTaskAction) {
        Intrinsics.checkNotNullParameter(stepDetailsView, "<this>");
        stepDetailsView.setActionIcon(actionIcon);
        Resources resources = stepDetailsView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // A null title falls back to the localized engage_unknown text, so the view never receives
        // null as its title.
        if (title == null) {
            title = resources.getString(R.string.engage_unknown);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        stepDetailsView.setTitle(title);
        stepDetailsView.setStepExtraIcon(extraIcon);
        stepDetailsView.setSecondaryTitle(secondaryTitle);
        Drawable drawable = null;
        ClickHandler clickHandler;
        if (openTaskAction != null) {
            clickHandler = new ClickHandler(16, openTaskAction);
        } else {
            clickHandler = null;
        }
        stepDetailsView.setOnClickListener(clickHandler);
        // Clickable and focusable follow the same check, so a row without an action ignores taps
        // and cannot take focus.
        stepDetailsView.setClickable(clickHandler != null);
        stepDetailsView.setFocusable(clickHandler != null);
        // clickable steps get the theme's selectable background as foreground
        if (clickHandler != null) {
            Resources.Theme theme = stepDetailsView.getContext().getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "getTheme(...)");
            TypedValue value = new TypedValue();
            // Resolves the theme attribute to a resource id, following references, then loads that
            // drawable from the same theme.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            drawable = theme.getDrawable(value.resourceId);
        }
        // Passing null when there is no action clears any foreground set by an earlier bind of
        // this view.
        stepDetailsView.setForeground(drawable);
    }
}
