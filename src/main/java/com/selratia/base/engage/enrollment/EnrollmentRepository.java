/*
 * Builds a live RxJava Flowable of the details of one enrollment. The enrollment's plan row is
 * reloaded on each change notification for its uri and then split in two: its name, and, through
 * observeSteps, its steps, scheduled and checked against the lead's merge tags.
 * EngageSequenceFactory combines the latest name and steps, and EnrollmentStateMapper turns the
 * result into an optional EnrollmentDetails. Equal consecutive values are dropped after each
 * stage. Nested switchMaps discard inner streams built from an older plan or step list once a
 * newer one arrives.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.net.Uri;

import com.selratia.base.engage.EngageScheduleBuilder;
import com.selratia.base.engage.EngageSequenceFactory;
import com.selratia.base.engage.EngageTransform;
import com.selratia.base.engage.StepRepository;
import com.selratia.base.engage.fetcher.EnrollmentsByIdsLoader;
import com.selratia.base.engage.fetcher.SequenceFetcherArgs;
import com.selratia.base.engage.fetcher.SequenceStep;
import com.selratia.base.engage.fetcher.SequenceStepsQuery;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import provider.UriRequest;
import app.reactive.ObservableExtensionsKt;
import app.sequence.model.EnrollmentPlan;
import mapping.CursorMapper;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class EnrollmentRepository implements EnrollmentDetailsSource {
    /**
     * Local id used to build the content uri of the plan row that is watched and queried.
     */
    public final long enrollmentId;
    public final StepRepository engageStore;
    /**
     * Passed only to observeLeadContents when checking the templates' merge tags.
     */
    public final UriRequest syncer;

    public EnrollmentRepository(long enrollmentId, StepRepository engageStore, UriRequest syncer) {
        this.enrollmentId = enrollmentId;
        this.engageStore = engageStore;
        this.syncer = syncer;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observeDetails() {
        StepRepository engageStore = this.engageStore;
        UriRequest syncer = this.syncer;
        SequenceFetcherArgs fetcher = engageStore.stepFetcher;
        Uri enrollmentsUri = ProviderContract.EnrollmentTable.CONTENT_URI;
        Uri[] uris = new Uri[1];
        // The single uri watched for changes: this enrollment's plan row, built from the model
        // registry with enrollmentId.
        Uri uri = ProviderTables.modelRegistry.builderFor(EnrollmentPlan.class).withId(enrollmentId).build();
        uris[0] = uri;
        // The null check comes after the uri is stored, so a null build result throws here before
        // any stream is built.
        Intrinsics.checkNotNull(uri);
        // startWith emits one Unit at once, so the plan loads without waiting for a change
        // notification; observeOn runs each query on the secondary scheduler of fetcher.templates.
        io.reactivex.Flowable changes = fetcher.sequences.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(fetcher.templates.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        // The sequence row at the uri; no row gives None.
        io.reactivex.functions.Function loader = unit -> OptionalKt.fromNullable(new QueryBuilder(uri).execute(fetcher.contentResolver).mapFirst(new CursorMapper(fetcher.columnMapper, EnrollmentPlan.class), null));
        // Both the name branch and the steps branch below read from this one loaded stream.
        io.reactivex.Flowable loaded = ObservableExtensionsKt.publishReplay(changes.map(loader));
        // The sequence's name (EngageTransform's names don't match their cases: this one maps the
        // optional plan to its name).
        io.reactivex.Flowable detailsStream = loaded.map(EngageTransform.MAP_TO_ARRAY::invoke);
        io.reactivex.Flowable enrollmentStream = loaded;
        io.reactivex.functions.Function stepsLoader = plan -> observeSteps((Optional) plan);
        // switchMap drops the steps stream of an earlier plan as soon as a new plan value arrives.
        io.reactivex.Flowable stepsStream = enrollmentStream.switchMap(stepsLoader);
        // Identity key with an equals comparison: each DistinctUntilChanged below drops a value
        // equal to the one just before it.
        io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate comparer = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctDetails = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(detailsStream, keySelector, comparer);
        stepsStream.getClass();
        // combineLatest waits for a value from each side and then emits on every change of either,
        // passing the latest name and steps to EngageSequenceFactory.
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(distinctDetails, new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(stepsStream, keySelector, comparer), EngageSequenceFactory.INSTANCE::invoke);
        combined.getClass();
        io.reactivex.Flowable distinctCombined = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(combined, keySelector, comparer);
        // Kind 1 receives an Optional of details and maps any present value through a kind-0
        // mapper.
        EnrollmentStateMapper mapper = new EnrollmentStateMapper(this, 1);
        io.reactivex.Flowable mapped = distinctCombined.map(mapper::invoke);
        // Subscribers get a new value only when the mapped Optional differs from the previous one.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(mapped, keySelector, comparer);
    }

    /**
     * The scheduled steps of the sequence for the lead: its steps (sequence_steps rows by the
     * sequence's server id), timed from now by EngageScheduleBuilder with the email templates'
     * titles and the lead's missing merge tags. No sequence gives no steps.
     */
    public final io.reactivex.Flowable observeSteps(Optional plan) {
        EnrollmentPlan sequence = (EnrollmentPlan) OptionalKt.orNull(plan);
        // A missing plan, or one without a server id, emits a single empty list and completes.
        if (sequence == null || sequence.serverId == null) {
            return io.reactivex.Flowable.just(Collections.emptyList());
        }
        // One query per plan, keyed by the plan's server id and reused on every steps-table
        // change.
        SequenceStepsQuery stepsQuery = new SequenceStepsQuery(engageStore.sequenceFetcher, sequence.serverId);
        Uri[] stepsUris = {ProviderContract.SequenceSteps.CONTENT_URI};
        // Each sequence_steps change, plus one initial Unit, reruns the query on the secondary
        // scheduler.
        io.reactivex.Flowable steps = engageStore.sequenceFetcher.sequences.observeUris(stepsUris, false).startWith(Unit.INSTANCE)
                .observeOn(engageStore.sequenceFetcher.templates.getSecondary(), false, io.reactivex.Flowable.bufferSize())
                .map(stepsQuery::invoke);
        // switchMap cancels the schedule for the previous step list as soon as a new list arrives.
        return steps.switchMap(list -> scheduleSteps((List<SequenceStep>) list));
    }

    private io.reactivex.Flowable scheduleSteps(List<SequenceStep> steps) {
        // The LinkedHashSet keeps each template id once, in first-seen order; for example,
        // template ids 7, 3, 7 give [7, 3].
        LinkedHashSet<Long> templateIds = new LinkedHashSet<>();
        for (SequenceStep step : steps) {
            // Only email steps that have a template id contribute; other steps and emails without
            // a template are skipped.
            if (step instanceof SequenceStep.EmailStep && ((SequenceStep.EmailStep) step).emailTemplateId != null) {
                templateIds.add(((SequenceStep.EmailStep) step).emailTemplateId);
            }
        }
        // The email templates, reloaded whenever the enrollments list changes, keyed by id (as
        // the enrolled screen loads them).
        EnrollmentsByIdsLoader templatesLoader = new EnrollmentsByIdsLoader(new ArrayList(templateIds), engageStore.enrollmentFetcher);
        Uri[] templateUris = {ProviderContract.EnrollmentsList.CONTENT_URI};
        io.reactivex.Flowable templates = ObservableExtensionsKt.publishReplay(engageStore.enrollmentFetcher.database.observeUris(templateUris, false).startWith(Unit.INSTANCE)
                .observeOn(engageStore.enrollmentFetcher.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize())
                .map(unit -> {
                    // If two loaded templates share an id, the later one replaces the earlier, and
                    // the map keeps the loader's order.
                    Map<Long, TemplateDetails> byId = new LinkedHashMap<>();
                    for (Object template : (List) templatesLoader.invoke(unit)) {
                        byId.put(((TemplateDetails) template).getId(), (TemplateDetails) template);
                    }
                    return byId;
                }));
        // Each template's subject and body checked against the lead's merge tag values.
        io.reactivex.Flowable missingMergeTags = templates.distinctUntilChanged().switchMap(map -> {
            // Runs only for a template map that differs from the previous one, and a new map
            // replaces the running merge tag check.
            LinkedHashMap contents = new LinkedHashMap();
            for (Map.Entry<Long, TemplateDetails> entry : ((Map<Long, TemplateDetails>) map).entrySet()) {
                // For each template id, the subject comes first and then the body.
                List<String> texts = new ArrayList<>();
                texts.add(entry.getValue().getSubject());
                texts.add(entry.getValue().getBody());
                contents.put(entry.getKey(), texts);
            }
            return engageStore.scheduler.observeLeadContents(syncer, contents);
        });
        // The builder holds the step list; each template map and merge tag result are fed to it
        // below.
        EngageScheduleBuilder scheduleBuilder = new EngageScheduleBuilder(engageStore, steps);
        // Emits nothing until both the templates and the merge tag check have produced a value,
        // then emits on each change of either.
        return io.reactivex.Flowable.combineLatest(templates, missingMergeTags, scheduleBuilder::invoke);
    }
}
