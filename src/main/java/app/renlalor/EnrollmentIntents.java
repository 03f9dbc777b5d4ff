/*
 * Builds the intent that shows an enrollment, or the list of enrollments, for an entity;
 * EnrollmentOpenAction and SequencePickerAction both call it. A remote enrollment produces a SYNC
 * intent. That intent is either for the entity, with a follow-up that goes to the enrollments
 * list, or for a search URI that describes the enrollment and its entity. A local enrollment
 * requires a local entity and opens EnrollmentsActivity or EnrollmentActivity directly. The count
 * i chooses between the list (above zero) and the single enrollment.
 */
package app.renlalor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.engage.enrolled.EnrollmentsActivity;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SearchMetadataUris;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.search.OnlineSearchSuccessAction;

public final class EnrollmentIntents {
    /**
     * Callers pass getOthersCount as i. context is not null-checked, yet every branch except the
     * remote single-enrollment one uses it.
     */
    public static Intent createEnrollmentIntent(Context context, HybridId enrollmentId, int i, HybridUri entityUri) {
        Intent intent;
        Intrinsics.checkNotNullParameter(enrollmentId, "enrollmentId");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        if (!enrollmentId.isLocal()) {
            // A positive count, for example 2, opens the list instead of the single enrollment,
            // even though the enrollment's own id is known.
            if (i > 0) {
                // Several enrollments: sync the entity, then show the enrollments list
                intent = new Intent("android.intent.action.SYNC", entityUri.getUri());
                // This extra tells the sync screen which follow-up to run after success, here the
                // enrollments list.
                intent.putExtra("online_search_success_action", OnlineSearchSuccessAction.GoToEnrollments.INSTANCE);
                intent.setPackage(context.getPackageName());
            } else {
                // A remote enrollment must have a remote id. checkNotNull throws if it is missing.
                Long remoteId = enrollmentId.getRemoteId();
                Intrinsics.checkNotNull(remoteId);
                long longValue = remoteId.longValue();
                SearchableDataType searchableDataType = SearchableDataType.ENROLLMENT;
                SearchableDataType searchableType = entityUri.getSearchableType();
                // The entity must also have a remote id, so a remote enrollment on an entity
                // without one throws here.
                Long remoteId2 = entityUri.getId().getRemoteId();
                Intrinsics.checkNotNull(remoteId2);
                // The metadata takes the enrollment type and its remote id, then the entity's
                // searchable type and remote id, and the HYBRID source. The trailing false, 32 and
                // null are passed unchanged.
                intent = new Intent("android.intent.action.SYNC", SearchMetadataUris.buildSearchUri(new OnlineSearchMetadata(searchableDataType, longValue, searchableType, remoteId2.longValue(), SyncOnDemandRequestSource.HYBRID, false, 32, null)));
                // This branch pins the intent to the base package, while the list branch above
                // uses the context's package name.
                intent.setPackage("com.selratia.base");
            }
            return intent;
        } else if (entityUri.isLocal()) {
            if (i > 0) {
                int i2 = EnrollmentsActivity.REQUEST_CODE;
                Uri uri = entityUri.getUri();
                // The list screen is keyed by the entity URI alone and does not use the enrollment
                // id.
                return EnrollmentsActivity.IntentFactory.create(context, uri);
            }
            Long localId = enrollmentId.getLocalId();
            Intrinsics.checkNotNull(localId);
            long longValue2 = localId.longValue();
            int i3 = EnrollmentActivity.REQUEST_CODE;
            Uri uri2 = entityUri.getUri();
            // The single enrollment is opened by its local id together with the owning entity's
            // URI.
            return EnrollmentActivity.IntentFactory.createIntent(context, longValue2, uri2);
        } else {
            // Reached for a local enrollment on a non-local entity.
            throw new IllegalStateException("Check failed.".toString());
        }
    }
}
