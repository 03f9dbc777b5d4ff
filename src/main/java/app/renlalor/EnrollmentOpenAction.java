/*
 * Opens enrollment details for an enrollment attribute. NoEnrollmentAttributeData produces no
 * intent. EnrollmentAttributeData is turned into an intent by
 * EnrollmentIntents.createEnrollmentIntent. Any other data type throws IllegalStateException
 * naming the data and entity URI.
 */
package app.renlalor;

import android.content.Context;
import android.content.Intent;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.EnrollmentAttributeData;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;

public final class EnrollmentOpenAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        Intent intent = null;
        // With no enrollment there is nothing to open, yet the method still reports true below.
        if (attributeData instanceof NoEnrollmentAttributeData) {
            intent = null;
        } else if (attributeData instanceof EnrollmentAttributeData) {
            EnrollmentAttributeData enrollmentAttributeData = (EnrollmentAttributeData) attributeData;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            // The other-enrollments count decides between the enrollments list and the single
            // enrollment, and the enrollment's locality decides between a sync and a local screen.
            intent = EnrollmentIntents.createEnrollmentIntent(requireContext, enrollmentAttributeData.getHybridId(), enrollmentAttributeData.getOthersCount(), entityUri);
        } else {
            throw new IllegalStateException("Unexpected attributeData: " + attributeData + " for " + entityUri);
        }
        // Only the NoEnrollmentAttributeData branch leaves intent null, so this check skips
        // starting an activity in that case.
        if (intent != null) {
            fragment.startActivity(intent);
        }
        // True is returned even when no activity was started, so the result does not show whether
        // anything opened.
        return true;
    }
}
