package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.net.Uri;

import app.dispatch2.CapturingFunction;
import com.selratia.base.engage.DetailsCombiner;
import com.selratia.base.engage.EngageTransform;
import com.selratia.base.engage.StepRepository;
import com.selratia.base.engage.fetcher.SequenceFetcher;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import provider.UriRequest;
import app.reactive.ObservableExtensions;
import app.sequence.model.EnrollmentPlan;

/**
 * Builds the details stream for one enrollment, reloading each time its provider URI reports a
 * change.
 */
public final class EnrollmentRepository implements EnrollmentDetailsSource {
    public final long enrollmentId;
    public final StepRepository engageStore;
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
        SequenceFetcher fetcher = engageStore.fetcher;
        Uri enrollmentsUri = ProviderContract.EnrollmentTable.CONTENT_URI;
        Uri[] uris = new Uri[1];
        // Observes only this enrollment's row, not the whole enrollments table.
        Uri uri = ProviderTables.modelRegistry.builderFor(EnrollmentPlan.class).withId(enrollmentId).build();
        uris[0] = uri;
        Intrinsics.checkNotNull(uri);
        // Loading runs on the fetcher's scheduler, so UI threads don't do the provider reads.
        io.reactivex.Flowable changes = fetcher.uriObserver.observe(uris, false).startWith(Unit.INSTANCE).observeOn(fetcher.schedulerProvider.scheduler(), false, io.reactivex.Flowable.bufferSize());
        CapturingFunction loader = new CapturingFunction(11, fetcher, uri);
        // One loaded stream feeds both the details stream and the enrollment stream below.
        io.reactivex.Flowable loaded = ObservableExtensions.wrap(changes.v(loader::invoke));
        io.reactivex.Flowable detailsStream = loaded.v(EngageTransform.toSequenceDetails::invoke);
        io.reactivex.Flowable enrollmentStream = loaded.v(EngageTransform.toEnrollment::invoke);
        CapturingFunction stepsLoader = new CapturingFunction(7, engageStore, syncer);
        // A newer enrollment replaces any steps load still in progress for the previous one.
        io.reactivex.Flowable stepsStream = enrollmentStream.G(stepsLoader::invoke);
        io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate comparer = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // Repeated equal values are dropped before combining, so an unchanged half doesn't emit
        // twice.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctDetails = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(detailsStream, keySelector, comparer);
        stepsStream.getClass();
        // Emits only after both the details and the steps have produced a value.
        io.reactivex.Flowable combined = io.reactivex.Flowable.j(distinctDetails, new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(stepsStream, keySelector, comparer), DetailsCombiner.instance::invoke);
        combined.getClass();
        io.reactivex.Flowable distinctCombined = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(combined, keySelector, comparer);
        EnrollmentStateMapper mapper = new EnrollmentStateMapper(this, 1);
        io.reactivex.Flowable mapped = distinctCombined.map(mapper::invoke);
        // A final dedup, because mapping can turn different inputs into equal details.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(mapped, keySelector, comparer);
    }
}
