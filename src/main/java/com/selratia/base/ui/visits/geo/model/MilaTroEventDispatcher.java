/*
 * Implements MilaTroView entirely as an analytics recorder: each view callback builds one
 * gathering or payload event and hands it to Analytics.track together with the activity. Nothing
 * is drawn. The model argument from argsProvider decides which event showLoading and
 * showDiscardDialog record, and it is re-read on every call. showEditMilaTro is the only
 * asynchronous path: it resolves the edited visit's Uri to an id through visitIdLookup on the
 * secondary scheduler before tracking. All fields are set once in the constructor, and no other
 * state is kept between calls.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;

import app.feed.ui.CallbackAdapter;
import activitylog.gathering.ActivityGatheringEvent;
import activitylog.gathering.DealLogTimelineEvent;
import activitylog.gathering.EmailGatheringEvent;
import activitylog.gathering.EntityTypeGatheringEvent;
import activitylog.gathering.LogActivityGatheringEvent;
import activitylog.gathering.MeetingGatheringEvent;
import activitylog.gathering.NoteLogTimelineEvent;
import activitylog.gathering.TaskGatheringEvent;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.analytics.events.AppEvent;
import app.analytics.events.MentionEvent;
import app.analytics.events.MentionSource;
import app.analytics.events.TypedStringEvent;
import app.analytics.events.VariantBooleanEvent;
import app.analytics.events.VisitsCreatedEvent;
import app.analytics.events.VisitsUpdatedEvent;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.session.GatheringEvent;
import app.visits.geo.UriIdResolver;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model;

import kotlin.NoWhenBranchMatchedException;

public final class MilaTroEventDispatcher implements MilaTroView {
    public final Analytics analytics;
    public final Activity activity;
    public final ContentResolver contentResolver;
    /**
     * Queried on each showLoading and showDiscardDialog call, so the logged events follow whatever
     * argument it returns at that moment.
     */
    public final MilaTroModelArgsProvider argsProvider;
    /**
     * Turns a visit content Uri into its numeric id. It is used only inside showEditMilaTro's
     * background action.
     */
    public final UriIdResolver visitIdLookup;
    /**
     * Only its secondary scheduler is used, to move the edit lookup off the calling thread.
     */
    public final DataSourceProvider scheduler;

    /**
     * Only analytics is checked for null here. The other references are stored as given and are
     * dereferenced later, when the callbacks run.
     */
    public MilaTroEventDispatcher(Analytics analytics, Activity activity, ContentResolver contentResolver, MilaTroModelArgsProvider argsProvider, Intent intent, UriIdResolver visitIdLookup, DataSourceProvider scheduler) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.activity = activity;
        this.contentResolver = contentResolver;
        this.argsProvider = argsProvider;
        this.visitIdLookup = visitIdLookup;
        this.scheduler = scheduler;
    }

    @Override
    public void showLoading() {
        // Logs only for the two insert kinds, LocalInsert and RemoteInsert. A LocalEdit argument
        // records nothing here. getModelArg may be called twice in this condition.
        if ((this.argsProvider.getModelArg() instanceof MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert) || (this.argsProvider.getModelArg() instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert)) {
            this.analytics.track(new TaskGatheringEvent(new GatheringEvent(8), GatheringContext.InteractionType.UI), this.activity);
        }
    }

    /**
     * Logs a visit_edited event carrying the resolved visit id and updateFlag as passed. If the
     * Uri resolves to no id, nothing is tracked and no error surfaces.
     */
    @Override
    public void showEditMilaTro(final MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit localEdit, final boolean updateFlag) {
        Intrinsics.checkNotNullParameter(localEdit, "localEdit");
        // Resolves the edited visit's id and reports the edit when found
        final class EditedVisitAction extends Lambda implements Function0 {
            EditedVisitAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                MilaTroEventDispatcher milaTroEventDispatcher = MilaTroEventDispatcher.this;
                UriIdResolver uriIdResolver = milaTroEventDispatcher.visitIdLookup;
                // This lookup runs on the background scheduler, because the action is subscribed
                // there. A null result means the visit could not be resolved.
                Long resolveId = uriIdResolver.resolveId(localEdit.getVisitUri());
                if (resolveId != null) {
                    long longValue = resolveId.longValue();
                    milaTroEventDispatcher.analytics.track(new NoteLogTimelineEvent(new AnalyticsEvent.EventName("visit_edited"), new AnalyticsEvent.EventPayload(new VisitsUpdatedEvent(longValue, updateFlag), GatheringContext.InteractionType.UI)), milaTroEventDispatcher.activity);
                }
                // Unit satisfies the Function0 contract. The action has no result of its own.
                return Unit.INSTANCE;
            }
        }
        EditedVisitAction function0 = new EditedVisitAction();
        // Adapts the Kotlin lambda into the Action that CompletableFromAction needs.
        CallbackAdapter actionWrapper = new CallbackAdapter(23, function0);
        // The completable runs the action once per subscription. It completes when the action
        // returns and signals an error if it throws.
        io.reactivex.internal.operators.completable.CompletableFromAction actionCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(actionWrapper);
        // Runs the lookup and the tracking on the secondary scheduler, so showEditMilaTro returns
        // without waiting.
        RxUtils.subscribeCompletable(actionCompletable.subscribeOn(this.scheduler.getSecondary()));
    }

    /**
     * Logs what kind of form was discarded. For LocalInsert the entity type is derived from the
     * content provider's MIME type for the insert Uri. For RemoteInsert it is LEAD or CONTACT,
     * chosen by the RemoteEntityInfo subclass. For LocalEdit a fixed app event is logged.
     */
    @Override
    public void showDiscardDialog() {
        MilaTroModelArgsProvider.MilaTroModelArg modelArg = this.argsProvider.getModelArg();
        if (modelArg instanceof MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert) {
            // ProviderContract builds the Uri whose MIME type is asked of the ContentResolver.
            // That type string is what identifies the entity type of the record being inserted.
            String type = this.contentResolver.getType(ProviderContract.forUri(((MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert) modelArg).getInsertUri()).build());
            EntityType.EntityTypeCompanion companion = EntityType.Companion;
            // ContentResolver.getType returns null when no type is known. In that case this throws
            // a NullPointerException before any event is tracked.
            Intrinsics.checkNotNull(type);
            EntityType fromContentType = EntityTypeKt.toEntityTypeFromContentType(companion, type);
            this.analytics.track(new EntityTypeGatheringEvent(fromContentType), this.activity);
            return;
        }
        if (modelArg instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert) {
            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo remoteEntityInfo = ((MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert) modelArg).getRemoteEntityInfo();
            if (remoteEntityInfo instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead) {
                this.analytics.track(new EntityTypeGatheringEvent(EntityType.LEAD), this.activity);
                return;
            } else if (remoteEntityInfo instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact) {
                this.analytics.track(new EntityTypeGatheringEvent(EntityType.CONTACT), this.activity);
                return;
            } else {
                // Any RemoteEntityInfo other than RemoteLead or RemoteContact ends here with an
                // exception rather than logging nothing.
                throw new NoWhenBranchMatchedException();
            }
        }
        // Every LocalEdit records the same event, whichever visit is being edited.
        if (modelArg instanceof MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit) {
            this.analytics.track(new LogActivityGatheringEvent(new AppEvent(4), GatheringContext.InteractionType.UI), this.activity);
        }
    }

    /**
     * Logs visit_logged for a newly created visit. The two flags are passed into
     * VisitsCreatedEvent in the order received.
     */
    @Override
    public void showTalvaVio(long visitId, boolean firstOption, boolean secondOption) {
        this.analytics.track(new DealLogTimelineEvent(new AnalyticsEvent.EventName("visit_logged"), new AnalyticsEvent.EventPayload(new VisitsCreatedEvent(visitId, firstOption, secondOption), GatheringContext.InteractionType.UI)), this.activity);
    }

    @Override
    public void showLocationError() {
        // Tracks the payload directly, without a wrapping gathering event. Only hideLoading does
        // the same.
        this.analytics.track(new AnalyticsEvent.EventPayload(new MentionEvent(MentionSource.VISIT, 1), GatheringContext.InteractionType.UI), this.activity);
    }

    @Override
    public void setLocationVerified(boolean enabled) {
        // This is the only event in this class tagged InteractionType.SYSTEM rather than UI. The
        // flag is recorded as given.
        this.analytics.track(new MeetingGatheringEvent(new VariantBooleanEvent(3, enabled), GatheringContext.InteractionType.SYSTEM), this.activity);
    }

    /**
     * Derives a failure reason from the location verification of a loaded insert state.
     * AwayFromClient gives TOO_FAR, LocationDisabled gives LOCATION_DISABLED and LocationUnknown
     * gives LOCATION_ERROR. Any other verification, and any state that is not
     * InsertMilaTroDataLoaded, leaves the reason null.
     */
    @Override
    public void showState(Model.ModelState modelState) {
        MilaTroView.LocationFailure locationFailure;
        if ((modelState instanceof Model.ModelState.InsertMilaTroDataLoaded) && (((Model.ModelState.InsertMilaTroDataLoaded) modelState).getLocationVerification() instanceof Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient)) {
            locationFailure = MilaTroView.LocationFailure.TOO_FAR;
        } else if ((modelState instanceof Model.ModelState.InsertMilaTroDataLoaded) && (((Model.ModelState.InsertMilaTroDataLoaded) modelState).getLocationVerification() instanceof Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled)) {
            locationFailure = MilaTroView.LocationFailure.LOCATION_DISABLED;
        } else if ((modelState instanceof Model.ModelState.InsertMilaTroDataLoaded) && Intrinsics.areEqual(((Model.ModelState.InsertMilaTroDataLoaded) modelState).getLocationVerification(), Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE)) {
            locationFailure = MilaTroView.LocationFailure.LOCATION_ERROR;
        } else {
            locationFailure = null;
        }
        // An event is tracked on every call. It carries the failure's logged name, or null when no
        // failure applies.
        this.analytics.track(new EmailGatheringEvent(new TypedStringEvent(locationFailure != null ? locationFailure.getLoggedName() : null, 2), GatheringContext.InteractionType.UI), this.activity);
    }

    @Override
    public void hideLoading() {
        this.analytics.track(new AnalyticsEvent.EventPayload(new MentionEvent(MentionSource.VISIT, 0), GatheringContext.InteractionType.UI), this.activity);
    }

    @Override
    public void closeView() {
        // Only records the close. This method does not finish the activity.
        this.analytics.track(new ActivityGatheringEvent(new GatheringEvent(9), GatheringContext.InteractionType.UI), this.activity);
    }
}
