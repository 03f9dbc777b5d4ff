/*
 * Supplies display ordering and localized labels for visit location statuses. The comparator ranks
 * a status by its index in a fixed four-item list, and getVisitReasonLabel picks a string resource
 * per status with a switch.
 */
package filtering;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;


import com.selratia.base.R;
import com.selratia.base.api.model.Visit;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class VisitReasons {

    // Orders statuses by their position in the list below, verified first.
    public static final Comparator<Visit.VisitLocationStatus> visitReasonComparator;

    static {
        List order = CollectionsKt.listOf(new Visit.VisitLocationStatus[]{Visit.VisitLocationStatus.VERIFIED,
                Visit.VisitLocationStatus.RESOURCE_LOCATION_TOO_FAR, Visit.VisitLocationStatus.LOCATION_SERVICES_DISABLED,
                Visit.VisitLocationStatus.LOCATION_UNKNOWN});
        // Example: VERIFIED against LOCATION_UNKNOWN compares index 0 with 3 and returns a
        // negative value, so VERIFIED sorts earlier; equal statuses compare as 0.
        visitReasonComparator = new Comparator() {
            @Override
            public final int compare(Object status1, Object status2) {
                Visit.VisitLocationStatus first = (Visit.VisitLocationStatus) status1;
                return ComparisonsKt.compareValues(order.indexOf(first), order.indexOf((Visit.VisitLocationStatus) status2));
            }
        };
    }

    /**
     * Takes the status as its receiver-style first argument; a null status fails the parameter
     * check before the switch.
     */
    public static final String getVisitReasonLabel(Visit.VisitLocationStatus visitLocationStatus, Context context) {
        Intrinsics.checkNotNullParameter(visitLocationStatus, "<this>");
        int labelResId;
        switch (visitLocationStatus) {
            case VERIFIED:
                labelResId = R.string.visit_verified;
                break;
            case RESOURCE_LOCATION_TOO_FAR:
                labelResId = R.string.visit_resource_location_too_far;
                break;
            case LOCATION_SERVICES_DISABLED:
                labelResId = R.string.visit_location_services_disabled;
                break;
            case LOCATION_UNKNOWN:
                labelResId = R.string.visit_location_unknown;
                break;
            // Reached only by a status not listed above, which gets no label and raises
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resource id is resolved through the given context, so the text follows that
        // context's locale.
        String reasonLabel = context.getString(labelResId);
        Intrinsics.checkNotNullExpressionValue(reasonLabel, "let(...)");
        return reasonLabel;
    }
}
