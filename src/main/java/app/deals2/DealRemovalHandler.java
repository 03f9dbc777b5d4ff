/*
 * Reacts to deal removal by recomputing a contact's account state, and maps deals to the deal
 * event types that drive that state machine. notifyDealRemoved loads the contact and deal through
 * EntityLoader. It calls ContactStatusUpdater only when the deal's root entity is that person
 * contact, and reports a deal with no root as an error along the way. The static function and
 * toDealStatus turn a deal's pipeline stage category into a DEAL_WON, DEAL_LOST or DEAL_ADDED
 * event.
 */
package app.deals2;

import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Account2;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.util.LongBounds;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;

import app.analytics.events.ErrorReport;

import checks.Preconditions;

import optional.Optional;

import contacts2.DealEvent;

import app.analytics.GatheringReporter;

public final class DealRemovalHandler {
    public final ContactStatusUpdater statusUpdater;
    public final EntityLoader loader;
    public final GatheringReporter eventBus;

    public DealRemovalHandler(ContactStatusUpdater statusUpdater, EntityLoader loader, GatheringReporter eventBus) {
        this.statusUpdater = statusUpdater;
        this.loader = loader;
        this.eventBus = eventBus;
    }

    /**
     * Guava's ImmutableMap.of rejects null values, so a deal whose server id or name is null makes
     * this throw.
     */
    public final void reportNullDealRoot(Deal deal) {
        ErrorReport report = new ErrorReport(ErrorReport.Type.NULL_DEAL_ROOT_ENTITY_ID, ImmutableMap.of(
                "id", deal.serverId,
                "name", deal.name), null);
        eventBus.buildIssueReport(report);
    }

    public final void notifyDealRemoved(LongBounds contactLongBounds, LongBounds dealLongBounds) {
        EntityLoader loader = this.loader;
        Account2 contact = loader.findContact(contactLongBounds);
        // Organisation contacts and contacts without a contactId are skipped; both loaded entities
        // are used without a null check.
        if (!contact.isOrganisation && contact.contactId != null) {
            Deal deal = loader.findDeal(dealLongBounds);
            if (deal.rootEntityId == null) {
                reportNullDealRoot(deal);
            }
            if (Preconditions.equal(deal.rootEntityId, contact.contactId)) {
                statusUpdater.updateContactStatusById(contactLongBounds, DealEvent.DealEventType.DEAL_REMOVED);
            }
        }
    }

    public static final Function<Deal, DealEvent.DealEventType> pipelineStageFunction = new Function<Deal, DealEvent.DealEventType>() {
        @Override
        public final DealEvent.DealEventType apply(Deal deal) {
            // Returns null when the repository has no stage for the deal's stage id.
            Optional<PipelineStageInfo> optionalStage = PipelineRepository.getInstance().findStageById(deal.pipelineStageId);
            return optionalStage.isPresent() ? DealRemovalHandler.toDealStatus(optionalStage.get()) : null;
        }
    };

    /**
     * WON gives DEAL_WON, LOST and UNQUALIFIED both give DEAL_LOST, and every other category
     * counts as DEAL_ADDED.
     */
    public static DealEvent.DealEventType toDealStatus(PipelineStageInfo stage) {
        switch (stage.category) {
            case WON:
                return DealEvent.DealEventType.DEAL_WON;
            case LOST:
            case UNQUALIFIED:
                return DealEvent.DealEventType.DEAL_LOST;
            default:
                return DealEvent.DealEventType.DEAL_ADDED;
        }
    }
}
