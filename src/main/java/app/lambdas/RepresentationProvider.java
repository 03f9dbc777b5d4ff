/*
 * Lists which representations a working list of a given entity type may be shown in, in display
 * order. MAP is offered only when the maps consent read from the settings' consent store is
 * ENABLED; any other consent value leaves it out. Consent is read again on each call, so the
 * result follows the latest consent.
 */
package app.lambdas;

import kotlin.collections.CollectionsKt;
import app.consent.MapsConsentStateModel;

import com.selratia.base.api.model.EntityType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.consent.MapsConsent;
import app.working.representation.ListDataSource;
import checks.Preconditions;
import kotlin.NoWhenBranchMatchedException;

public final class RepresentationProvider {
    public final MapsConsentStateModel settings;

    public RepresentationProvider(MapsConsentStateModel settings) {
        this.settings = settings;
    }

    public final List<ListDataSource> getRepresentations(EntityType entityType) {
        List representations;
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        MapsConsent consent = this.settings.consentStore.getConsent();
        // Only LEAD, CONTACT and DEAL are handled; any other entity type throws
        // NoWhenBranchMatchedException.
        switch (entityType) {
            case LEAD:
            case CONTACT:
                // For example, a CONTACT list with consent ENABLED gets LIST, MAP, CARDS; with any
                // other consent it gets LIST, CARDS.
                if (consent == MapsConsent.ENABLED) {
                    representations = CollectionsKt.listOf(new ListDataSource[]{ListDataSource.LIST, ListDataSource.MAP, ListDataSource.CARDS});
                } else {
                    representations = CollectionsKt.listOf(new ListDataSource[]{ListDataSource.LIST, ListDataSource.CARDS});
                }
                break;
            case DEAL:
                if (consent == MapsConsent.ENABLED) {
                    representations = CollectionsKt.listOf(new ListDataSource[]{ListDataSource.STAGE_VIEW, ListDataSource.MAP, ListDataSource.CARDS});
                } else {
                    representations = CollectionsKt.listOf(new ListDataSource[]{ListDataSource.STAGE_VIEW, ListDataSource.CARDS});
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return representations;
    }
}
