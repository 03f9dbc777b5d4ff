/*
 * Reports each deal edit-form interaction to the analytics reporter as a named event. Some
 * callbacks send a fixed AnalyticsEvent.Type, others build an event object; validation errors are
 * first turned into field names through DealFieldNames. Every path ends in track, which hands the
 * event to GatheringReporter.buildUiReport.
 */
package velrafen.events;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.google.gson.Gson;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.EnteredFormEvent;
import app.analytics.events.NamedEvent;
import velrafen.VelraFenField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class VelraFenEventTracker implements VelraFenInteractions {
    public final GatheringReporter tracker;
    public final Gson gson;

    public VelraFenEventTracker(Gson gson, GatheringReporter tracker) {
        this.tracker = tracker;
        this.gson = gson;
    }

    @Override
    public final void onUnqualifiedReasonModalShown() {
        track(AnalyticsEvent.Type.DealEnteredUnqualifiedReasonModal);
    }

    @Override
    public final void onEditFormEntered() {
        track(new VelraFenScreenEvent("Edit screen", "Edit Deal form entered"));
    }

    @Override
    public final void onFieldsFilterChanged(DealFieldsFilter newFilter) {
        track(new FieldsFilterChangedEvent(newFilter));
    }

    @Override
    public final void onUnqualifiedReasonSaved() {
        track(AnalyticsEvent.Type.DealSavedUnqualifiedReason);
    }

    @Override
    public final void onValidationErrors(Set<? extends VelraFenField> missingFields) {
        // Capacity is the set's size, since collectionSizeOrDefault uses the size of any
        // Collection and falls back to 10 only for other iterables.
        final ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missingFields, 10));
        Iterator<? extends VelraFenField> iterator = missingFields.iterator();

        while (iterator.hasNext()) {
            // Names follow the set's iteration order; a field DealFieldNames cannot name throws
            // here, so no event is reported for that save.
            list.add(DealFieldNames.fieldName(iterator.next()));
        }

        // An empty set still reports an event, with an empty missing_fields array.
        track(new ValidationErrorsEvent(this.gson, list));
    }

    @Override
    public final void onLossReasonModalShown() {
        track(AnalyticsEvent.Type.DealEnteredLossReasonModal);
    }

    @Override
    public final void onLossReasonSaved() {
        track(AnalyticsEvent.Type.DealSavedLossReason);
    }

    @Override
    public final void onNewDealSaved() {
        track(NewDealSavedEvent.NEW_DEAL_SAVED);
    }

    @Override
    public final void onNewDealOpened() {
        track(new EnteredFormEvent(EnteredFormEvent.FormType.NEW_DEAL));
    }

    @Override
    public final void onDealSaved() {
        track(DealSavedEvent.SAVED);
    }

    /**
     * Single exit point: every callback above routes its event through here to buildUiReport.
     */
    public final void track(NamedEvent namedEvent) {
        tracker.buildUiReport(namedEvent);
    }
}
