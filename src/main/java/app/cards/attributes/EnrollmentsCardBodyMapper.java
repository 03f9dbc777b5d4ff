/*
 * Turns enrollment attribute data into a card body: just the sequence name when no other
 * enrollments are counted, or else a plural text holding the name and that count. Other attribute
 * types are rejected with IllegalArgumentException.
 */
package app.cards.attributes;

import android.content.res.Resources;

import app.filters.EnrollmentAttributeData;
import app.filters.FilterAttribute;

import com.selratia.base.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentsCardBodyMapper implements Function1 {
    public final Resources resources;

    public EnrollmentsCardBodyMapper(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable value = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(value, "data");
        if (!(value instanceof EnrollmentAttributeData)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        EnrollmentAttributeData enrollmentAttributeData = (EnrollmentAttributeData) value;
        // Example: an others count of 2 selects the plural form for 2 and fills in the name and 2;
        // a count of 0, or any count not above zero, returns the sequence name alone.
        String bodyText = enrollmentAttributeData.getOthersCount() > 0 ? this.resources.getQuantityString(R.plurals.enrollments_card_body, enrollmentAttributeData.getOthersCount(), enrollmentAttributeData.getSequenceName(), Integer.valueOf(enrollmentAttributeData.getOthersCount())) : enrollmentAttributeData.getSequenceName();
        Intrinsics.checkNotNullExpressionValue(bodyText, "with(...)");
        return bodyText;
    }
}
