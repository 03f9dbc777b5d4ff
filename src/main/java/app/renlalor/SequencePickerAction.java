/*
 * Starts a sequence for an entity that has no enrollment, or opens the existing enrollment
 * otherwise. For NoEnrollmentAttributeData it requires UPDATE permission and the email-sequencing
 * section in the preset set. It then opens SequencePickerActivity for a local entity, or a sync of
 * a remote entity whose follow-up goes to the sequence start. EnrollmentAttributeData goes to
 * EnrollmentIntents.createEnrollmentIntent, and any other data throws IllegalStateException.
 */
package app.renlalor;

import android.content.Context;
import android.content.Intent;

import app.api.ComposeEmailSection;
import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.EnrollmentAttributeData;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;

import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.search.OnlineSearchSuccessAction;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;

public final class SequencePickerAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        Intent intent;
        if (attributeData instanceof NoEnrollmentAttributeData) {
            // Both conditions are needed. If either is missing, intent stays null and nothing
            // starts, yet true is still returned.
            boolean allowsCreatingEnrollments = actionsSet.hasAction(PermissionAction.UPDATE) && CursorReader.isInPresetSet(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING);
            intent = null;
            if (allowsCreatingEnrollments) {
                // A local entity can open the picker directly with its content URI.
                if (entityUri.isLocal()) {
                    int i = SequencePickerActivity.DEFAULT_VALUE;
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    intent = SequencePickerActivity.IntentFactory.createIntent(requireContext, entityUri.getUri());
                } else {
                    // Remote entity: sync it first, then continue to the sequence start
                    intent = new Intent(entityUri.getAction(), entityUri.getUri());
                    // The extra names the step the search screen runs after a successful sync,
                    // here the sequence start.
                    intent.putExtra("online_search_success_action", OnlineSearchSuccessAction.GoToStartSequence.INSTANCE);
                    Context context = fragment.getContext();
                    // Restricts the intent to this app's package. With no context the package is
                    // null and the intent stays unrestricted.
                    intent.setPackage(context != null ? context.getPackageName() : null);
                }
            }
        } else if (attributeData instanceof EnrollmentAttributeData) {
            EnrollmentAttributeData enrollmentAttributeData = (EnrollmentAttributeData) attributeData;
            Context requireContext2 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            // Existing enrollments are handled exactly as in EnrollmentOpenAction, through the
            // same intent builder.
            intent = EnrollmentIntents.createEnrollmentIntent(requireContext2, enrollmentAttributeData.getHybridId(), enrollmentAttributeData.getOthersCount(), entityUri);
        } else {
            throw new IllegalStateException("Unexpected attributeData: " + attributeData + " for " + entityUri);
        }
        // Intent is null only when a permission or preset check failed above, so no activity
        // starts in that case.
        if (intent != null) {
            fragment.startActivity(intent);
        }
        // True is returned even when intent was null, so callers cannot tell a refused creation
        // from a started one.
        return true;
    }
}
