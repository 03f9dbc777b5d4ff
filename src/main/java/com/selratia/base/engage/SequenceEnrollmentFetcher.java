/*
 * Holds the fetchers and dependencies that read and write sequence enrollments; the mapper classes
 * in this package read its public fields. observeEnrollments combines the live entity named by a
 * request with change notifications on the enrollments URI and loads that entity's enrollments. It
 * then drops consecutive equal enrollment lists and switches to one combined stream of step
 * results for the enrollments whose state is known. enrollInSequence runs synchronously on the
 * caller's thread. It looks the sequence up, reads its step definitions, inserts an ACTIVE
 * enrollment for a lead, and then writes its steps and email actions in one batch.
 */
package com.selratia.base.engage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.engage.fetcher.ContentResolverHolder;
import com.selratia.base.engage.fetcher.EnrollmentData;
import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcher;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepQueries;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.dispatch2.DispatchLambda;
import kotlin.jvm.functions.Function1;
import cursors.CursorValues;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.enrollment2.EnrollmentStep;
import org.chalup.microorm.MicroOrm;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import mapping.CursorMapper;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import provider.UriRequest;
import app.sequence.model.AutoEmailActionProperties;
import app.sequence.model.ContactType;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.EnrollmentPlan;
import app.sequence.model.ExecutionStatus;
import app.reactive.DataSourceProvider;
import cursors.SafeCursor;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class SequenceEnrollmentFetcher {

    public final NextStepFinder syncHelper;
    /**
     * Supplies what enrollInSequence uses: the content resolver, userSession, the MicroOrm held as
     * clock, sessionCache and preferences.
     */
    public final EngageDependencies dependencies;
    public final EnrollmentDataFetcher stepsFetcher;
    /**
     * Supplies what observeEnrollments uses: appState, schedulers and database.
     */
    public final EnrollmentStepFetcherDependencies enrollmentFetcher;
    public final EnrollmentFetcherDependencies emailTemplateFetcher;
    /**
     * Read by PreviewMapper's template branch for its database and schedulers.
     */
    public final LeadContentsFetcher enrollmentsFetcher;
    /**
     * Its observeEnrollmentSteps streams are used here and by the mapper classes in this package.
     */
    public final EnrollmentStepFetcher sequenceFetcher;
    public final EnrollmentStepQueries taskFetcher;
    public final ContentResolverHolder userFetcher;

    public SequenceEnrollmentFetcher(
            LeadContentsFetcher enrollmentsFetcher,
            EnrollmentDataFetcher stepsFetcher,
            EnrollmentStepFetcher sequenceFetcher,
            EnrollmentFetcherDependencies emailTemplateFetcher,
            EnrollmentStepFetcherDependencies enrollmentFetcher,
            EngageDependencies dependencies,
            NextStepFinder syncHelper,
            EnrollmentStepQueries taskFetcher,
            ContentResolverHolder userFetcher) {
        this.enrollmentsFetcher = enrollmentsFetcher;
        this.stepsFetcher = stepsFetcher;
        this.sequenceFetcher = sequenceFetcher;
        this.emailTemplateFetcher = emailTemplateFetcher;
        this.enrollmentFetcher = enrollmentFetcher;
        this.dependencies = dependencies;
        this.syncHelper = syncHelper;
        this.taskFetcher = taskFetcher;
        this.userFetcher = userFetcher;
    }

    /**
     * Requires a non-null model class on the request, because the check below throws otherwise.
     * Each emission is one combined step result built from every enrollment whose state is not
     * UNKNOWN.
     */
    public final Flowable<List<EnrollmentStep>> observeEnrollments(final UriRequest request) {
        EnrollmentStepFetcherDependencies enrollmentFetcher = this.enrollmentFetcher;
        Class modelClass = request.getModelClass();
        Intrinsics.checkNotNull(modelClass);
        // The model class decides the entity type, which both the entity lookup and the enrollment
        // loader use.
        final EntityType entityType = EntityTypeKt.toEntityType(EntityType.Companion, modelClass);
        Flowable entityFlowable = enrollmentFetcher.appState.observeEntity(request.getId(), entityType);
        DataSourceProvider schedulers = enrollmentFetcher.schedulers;
        Scheduler secondary = schedulers.getSecondary();
        int bufferSize = Flowable.bufferSize();
        // Entity events are moved to the secondary scheduler before they are combined.
        Flowable entityOnSecondary = entityFlowable.observeOn(secondary, false, bufferSize);
        Uri[] uris = new Uri[1];
        uris[0] = ProviderContract.EnrollmentsUris.CONTENT_URI;
        // combineLatest emits only after both sources have emitted. startWith(Unit) on the URI
        // stream lets the first combination happen as soon as the entity arrives, and every later
        // enrollments-URI notification or entity change triggers a reload.
        Flowable combined = Flowable.combineLatest(
                entityOnSecondary,
                enrollmentFetcher.database.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(schedulers.getSecondary(), false, bufferSize),
                new EngageValueFunction(2));
        // The loader captures the entity type, and each combined emission goes through it to
        // produce the enrollment list.
        DispatchLambda enrollmentsLoader = new DispatchLambda(9, enrollmentFetcher, entityType);
        Flowable mapped = combined.map(new LambdaAdapter(10, enrollmentsLoader));
        // Uses equals on consecutive lists, so a URI notification that leaves the enrollments
        // unchanged does not rebuild the per-enrollment step streams.
        Flowable distinct = new FlowableDistinctUntilChanged<>(mapped, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());

        // Maps every enrollment to a stream of its steps and combines them into one list
        final class EnrollmentsMapper extends Lambda implements Function1 {
            EnrollmentsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The list holds the current EnrollmentData values loaded for the entity.
                List allEnrollments = (List) o;
                ArrayList flowables = new ArrayList<>();
                Iterator iterator = allEnrollments.iterator();
                while (iterator.hasNext()) {
                    EnrollmentData enrollment = (EnrollmentData) iterator.next();
                    SequenceEnrollmentFetcher fetcher = SequenceEnrollmentFetcher.this;
                    EnrollmentStepFetcher sequenceFetcher = fetcher.sequenceFetcher;
                    Flowable enrollmentFlowable;
                    // ACTIVE and ON_HOLD switch onto their steps through ExecutionStepsFunction,
                    // with onHold true only for ON_HOLD. FINISHED maps its steps through
                    // FinishedEnrollmentMapper and needs a non-null finishedAt.
                    switch (enrollment.getState()) {
                        case ACTIVE:
                        case ON_HOLD: {
                            String sequenceName = enrollment.getSequenceName();
                            long remoteId = enrollment.getRemoteId();
                            long localId = enrollment.getLocalId();
                            long sequenceId = enrollment.getSequenceId();
                            DateTime createdAt = enrollment.getCreatedAt();
                            boolean onHold = enrollment.getState() == EnrollmentStatus.ON_HOLD;
                            Flowable steps = sequenceFetcher.observeEnrollmentSteps(localId);
                            ExecutionStepsFunction mapper = new ExecutionStepsFunction(fetcher, sequenceName, createdAt, sequenceId, remoteId, localId, onHold, request);
                            enrollmentFlowable = steps.switchMap(new EngageFunction(mapper, 5));
                            break;
                        }
                        case FINISHED: {
                            String sequenceName = enrollment.getSequenceName();
                            long remoteId = enrollment.getRemoteId();
                            long localId = enrollment.getLocalId();
                            long sequenceId = enrollment.getSequenceId();
                            DateTime finishedAt = enrollment.getFinishedAt();
                            // A FINISHED enrollment without finishedAt throws here, which ends the
                            // whole observeEnrollments stream with an error.
                            Intrinsics.checkNotNull(finishedAt);
                            DateTime createdAt = enrollment.getCreatedAt();
                            Flowable steps = sequenceFetcher.observeEnrollmentSteps(localId);
                            FinishedEnrollmentMapper mapper = new FinishedEnrollmentMapper(fetcher, sequenceName, createdAt, sequenceId, remoteId, localId, finishedAt);
                            enrollmentFlowable = steps.map(new EngageFunction(mapper, 6));
                            break;
                        }
                        case UNKNOWN:
                            enrollmentFlowable = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // UNKNOWN enrollments add no stream, so they are left out of the combined
                    // result.
                    if (enrollmentFlowable != null) {
                        flowables.add(enrollmentFlowable);
                    }
                }
                Flowable combinedSteps;
                // In RxJava, combineLatest over an empty source list completes without emitting.
                // The explicit empty list makes sure subscribers still see that there are no
                // enrollments.
                if (flowables.isEmpty()) {
                    combinedSteps = Flowable.just(EmptyList.INSTANCE);
                } else {
                    EngageTransform combiner = new EngageTransform(1, 6);
                    // Nothing is emitted until every enrollment's stream has emitted once; after
                    // that, any single stream's change re-emits the combination.
                    combinedSteps = Flowable.combineLatest(flowables, new EngageFunction(combiner, 6));
                }
                return combinedSteps;
            }
        }

        EnrollmentsMapper enrollmentsMapper = new EnrollmentsMapper();
        // switchMap cancels the previous set of per-enrollment streams as soon as a new distinct
        // enrollment list arrives.
        return distinct.switchMap(new EngageFunction(enrollmentsMapper, 1));
    }

    /**
     * Blocks on ContentResolver queries and inserts. It requires a non-null model class, and it
     * writes nothing when the sequence row is not found.
     */
    public final void enrollInSequence(UriRequest request, long sequenceId) {
        EngageDependencies dependencies = this.dependencies;
        Class modelClass = request.getModelClass();
        Intrinsics.checkNotNull(modelClass);
        EntityType entityType = EntityTypeKt.toEntityType(EntityType.Companion, modelClass);
        Uri sequencesUri = ProviderContract.SequenceUris.CONTENT_URI;
        // The sequence is queried by its URI with an empty selection, reading only the id column.
        Uri sequenceUri = ProviderTables.modelRegistry.builderFor(EnrollmentPlan.class).withId(sequenceId).build();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] idColumn = {"id"};
        Collections.addAll(projection.columns, idColumn);
        ContentResolver contentResolver = dependencies.contentResolver;
        SafeCursor sequenceCursor;
        try {
            Cursor cursor = new QueryExecutor(1, contentResolver).query(sequenceUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            sequenceCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, so callers see a RuntimeException.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // lookupValue falls back to null when no id is read. In that case the method returns
        // having written nothing.
        Long output = (Long) CursorValues.lookupValue("id", sequenceCursor, null);
        if (output != null) {
            // The request's id is turned into the id stored as resource_id, according to the
            // entity type.
            Long resolvedEntityId = dependencies.userSession.queryIdFor(request.getId(), entityType);
            Uri CONTENT_URI = ProviderContract.EnrollmentStepUris.CONTENT_URI;
            SelectionBuilder whereClause = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Step definitions are filtered by the id read back from the sequence row, not by the
            // sequenceId argument.
            whereClause.where("sequence_id=?", new Long[]{output});
            MicroOrm microOrm = dependencies.clock;
            // The projection comes from the MicroOrm mapping of StepData, so CursorMapper can fill
            // each StepData from these columns.
            String[] columns = microOrm.getProjection(StepData.class);
            String[] copiedColumns = Arrays.copyOf(columns, columns.length);
            Collections.addAll(projectionBuilder.columns, copiedColumns);
            SafeCursor stepsCursor;
            try {
                Cursor cursor = new QueryExecutor(1, contentResolver).query(CONTENT_URI, projectionBuilder.build(), whereClause.getSelection(), whereClause.getSelectionArgs(), null);
                stepsCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Iterable list = stepsCursor.mapRows(new CursorMapper(microOrm, StepData.class));

            BatchOperations2 batchApply = new BatchOperations2();
            ContentInsertBuilder builder = ContentBuilderFactory.newBuilder(ProviderContract.EnrollmentsUris.CONTENT_URI);
            // Only LEAD writes anything. CONTACT and DEAL throw IllegalStateException after both
            // queries have run but before any insert.
            switch (entityType) {
                case LEAD: {
                    ContentValues values = builder.values;
                    ContentValuesHelper.put(values, ContactType.LEAD.getCode(), "resource_type");
                    ContentValuesHelper.put(values, resolvedEntityId, "resource_id");
                    ContentValuesHelper.put(values, output, "sequence_id");
                    ContentValuesHelper.put(values, EnrollmentStatus.ACTIVE.getCode(), "state");
                    // actor_id is taken from the session cache.
                    ContentValuesHelper.put(values, dependencies.sessionCache.getId(), "actor_id");
                    // The enrollment row is inserted at once, outside the batch, because its
                    // returned URI is needed to build each step's insert URI. It is already
                    // written when the batch runs.
                    Uri insertedEnrollmentUri = builder.insert(contentResolver);
                    for (StepData stepData : (Iterable<StepData>) list) {
                        Uri CONTENT_URI2 = ProviderContract.StepActionsUris.CONTENT_URI;
                        // Each step row is inserted under the new enrollment's URI via uriFor,
                        // which ties it to that enrollment.
                        ContentInsertBuilder builder2 = ContentBuilderFactory.newBuilder(ProviderContract.uriFor(insertedEnrollmentUri, app.sequence.model.EnrollmentStep.class));
                        Integer position = stepData.getPosition();
                        ContentValues stepValues = builder2.values;
                        ContentValuesHelper.put(stepValues, position, "position");
                        ContentValuesHelper.put(stepValues, stepData.getDelayFromPreviousStep(), "delay_from_previous_step");
                        ContentValuesHelper.put(stepValues, stepData.getDelayUnit().getCode(), "delay_from_previous_step_unit");
                        ContentValuesHelper.put(stepValues, stepData.getActionType().getCode(), "action_type");
                        // Every new step starts as SCHEDULED whatever its position.
                        ContentValuesHelper.put(stepValues, ExecutionStatus.SCHEDULED.getCode(), "status");
                        batchApply.add(builder2);
                        // The step's raw action properties are parsed into automated-email
                        // properties; a null result is handled just below.
                        AutoEmailActionProperties preferences = dependencies.preferences.parse(stepData.getActionProperties());
                        // A step whose action properties do not resolve to an automated email
                        // keeps its step row and gets no email action.
                        if (preferences == null) {
                            continue;
                        }
                        long templateId = preferences.getEmailTemplateId();

                        ContentInsertBuilder builder3 = ContentBuilderFactory.newBuilder(ProviderContract.EmailActionsUris.CONTENT_URI);
                        Long templateIdValue = templateId;
                        // email_template_id comes from the parsed properties. The step link is
                        // added through the back reference on the next line.
                        ContentValuesHelper.put(builder3.values, templateIdValue, "email_template_id");
                        // links the email action to the step inserted in the same batch
                        batchApply.add(builder3).withBackReference(builder2, "enrollment_step_local_id");
                    }
                    // One batch applies all step rows and email actions. Each email action's back
                    // reference needs its step builder to come earlier in the batch, which the
                    // loop order ensures.
                    batchApply.execute(contentResolver);
                    break;
                }
                case CONTACT:
                    throw new IllegalStateException("Contact not supported for engage");
                case DEAL:
                    throw new IllegalStateException("Deal not supported for engage");
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
