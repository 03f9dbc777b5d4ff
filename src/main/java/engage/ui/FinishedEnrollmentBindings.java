/*
 * Fills an enrollment row's two text views for a finished enrollment: the name becomes the primary
 * text and a localized completion line becomes the secondary text.
 */
package engage.ui;

import android.widget.TextView;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import app.engage.ui.SequenceActionBinding;

import app.error.AppUtils;

import app.timeformat.RuleBasedInstantFormatter;

import org.joda.time.DateTime;

public final class FinishedEnrollmentBindings {
    public static final void bindFinishedEnrollment(SequenceActionBinding sequenceActionBinding, String enrollmentName, int count, int total, DateTime completedAtDate, RuleBasedInstantFormatter formatter) {
        Intrinsics.checkNotNullParameter(sequenceActionBinding, "<this>");
        Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
        Intrinsics.checkNotNullParameter(completedAtDate, "completedAtDate");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        ((TextView) sequenceActionBinding.primaryText).setText(enrollmentName);
        // Format arguments go in the order formatted completion date, total, count, so the
        // engage_finished_on_email placeholders must expect them in that order. The date is
        // formatted with the same resources used to load the string.
        String finishedText = AppUtils.getResources2(sequenceActionBinding).getString(R.string.engage_finished_on_email,
                new Object[]{formatter.format(completedAtDate.toInstant(), AppUtils.getResources2(sequenceActionBinding)), Integer.valueOf(total), Integer.valueOf(count)});
        Intrinsics.checkNotNullExpressionValue(finishedText, "getString(...)");
        ((TextView) sequenceActionBinding.secondaryText).setText(finishedText);
    }
}
