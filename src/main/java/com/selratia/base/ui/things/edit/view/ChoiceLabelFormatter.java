/*
 * Turns field labels into display strings and shows field messages on a FloatingErrorLayout, with
 * error messages in red and info messages in grey.
 */
package com.selratia.base.ui.things.edit.view;

import android.content.res.Resources;

import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceLabelFormatter {

    /**
     * A plain string label is returned as is, and a resource label is looked up through the given
     * Resources. Any other label subtype throws NoWhenBranchMatchedException.
     */
    public static final String format(FieldLabel fieldLabel, Resources resources) {
        Intrinsics.checkNotNullParameter(fieldLabel, "<this>");
        if (fieldLabel instanceof FieldLabel.StringLabel) {
            return ((FieldLabel.StringLabel) fieldLabel).label;
        } else if (fieldLabel instanceof FieldLabel.StringResourceLabel) {
            // Resources.getString throws Resources.NotFoundException if the id has no string.
            String string = resources.getString(((FieldLabel.StringResourceLabel) fieldLabel).labelResId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null message still calls show, with null text and RED. A non-null message of any other
     * subtype leaves the layout untouched.
     */
    public static final void showMessage(FloatingErrorLayout floatingErrorLayout, FieldMessage fieldMessage) {
        Intrinsics.checkNotNullParameter(floatingErrorLayout, "<this>");
        if (fieldMessage instanceof FieldMessage.Error) {
            FieldLabel.StringResourceLabel errorLabel = ((FieldMessage.Error) fieldMessage).label;
            Resources resources = floatingErrorLayout.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // Error and info messages carry resource labels, so format resolves them through the
            // layout's own Resources.
            floatingErrorLayout.show(format(errorLabel, resources), FloatingErrorLayout.Color.RED);
        } else if (fieldMessage instanceof FieldMessage.Info) {
            FieldLabel.StringResourceLabel infoLabel = ((FieldMessage.Info) fieldMessage).label;
            Resources resources2 = floatingErrorLayout.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            floatingErrorLayout.show(format(infoLabel, resources2), FloatingErrorLayout.Color.GREY);
        } else if (fieldMessage == null) {
            int noMessage = FloatingErrorLayout.NO_MESSAGE;
            floatingErrorLayout.show(null, FloatingErrorLayout.Color.RED);
        }
    }
}
