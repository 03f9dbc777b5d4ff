/*
 * Maps an optional input to a stream, and the mode fixed at construction picks the kind of input.
 * Mode 0 takes an optional enrollment preview and builds a stream from that enrollment's live
 * steps, using the same state split as the enrollment list in SequenceEnrollmentFetcher. Any other
 * mode takes an optional email template and recomputes a result from its subject and body each
 * time the request's URI is notified. Both modes emit a single Absent when the input is Absent,
 * and both throw for an Optional that is neither Absent nor Present.
 */
package com.selratia.base.engage;

import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.engage.fetcher.EnrollmentPreviewData;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcher;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.selratia.base.util.Optional;
import com.selratia.base.util.FunctionAdapter;
import com.selratia.base.util.ToPresentFunction;

import app.agenda2.LambdaDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import kotlin.Unit;
import provider.UriRequest;
import app.sequence.model.EnrollmentStatus;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class PreviewMapper extends Lambda implements Function1 {
    public final int mode;
    public final SequenceEnrollmentFetcher enrollments;
    public final UriRequest request;

    public PreviewMapper(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, UriRequest uriRequest, int mode) {
        super(1);
        this.mode = mode;
        this.enrollments = sequenceEnrollmentFetcher;
        this.request = uriRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the value 0 selects the preview branch; every other mode value falls through to the
        // template branch.
        switch (this.mode) {
            case 0: {
                Optional previewData = (Optional) obj;
                Optional.Absent absent = Optional.Absent.INSTANCE;
                Flowable flowable;
                if (previewData.equals(absent)) {
                    flowable = Flowable.just(absent);
                } else {
                    if (!(previewData instanceof Optional.Present)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    EnrollmentPreviewData enrollmentPreviewData = (EnrollmentPreviewData) ((Optional.Present) previewData).value;
                    SequenceEnrollmentFetcher sequenceEnrollmentFetcher = enrollments;
                    EnrollmentStepFetcher sequenceFetcher = sequenceEnrollmentFetcher.sequenceFetcher;
                    Flowable stepsFlowable;
                    // ACTIVE and ON_HOLD switch onto the steps stream through
                    // ExecutionStepsFunction, and FINISHED maps it through
                    // FinishedEnrollmentMapper. UNKNOWN leaves stepsFlowable null, which turns
                    // into Absent below.
                    switch (enrollmentPreviewData.getState()) {
                        case ACTIVE:
                        case ON_HOLD: {
                            String sequenceName = enrollmentPreviewData.getSequenceName();
                            long remoteId = enrollmentPreviewData.getRemoteId();
                            long localId = enrollmentPreviewData.getLocalId();
                            long sequenceId = enrollmentPreviewData.getSequenceId();
                            DateTime createdAt = enrollmentPreviewData.getCreatedAt();
                            // This flag is true only for ON_HOLD, so an ACTIVE preview passes
                            // false into the same mapper.
                            boolean onHold = enrollmentPreviewData.getState() == EnrollmentStatus.ON_HOLD;
                            UriRequest request = this.request;
                            Flowable steps = sequenceFetcher.observeEnrollmentSteps(localId);
                            // switchMap means a new step list cancels the inner stream built for
                            // the previous one.
                            ExecutionStepsFunction mapper = new ExecutionStepsFunction(sequenceEnrollmentFetcher, sequenceName, createdAt, sequenceId, remoteId, localId, onHold, request);
                            stepsFlowable = steps.switchMap(new EngageFunction(mapper, 5));
                            break;
                        }
                        case FINISHED: {
                            String sequenceName = enrollmentPreviewData.getSequenceName();
                            long remoteId = enrollmentPreviewData.getRemoteId();
                            long localId = enrollmentPreviewData.getLocalId();
                            long sequenceId = enrollmentPreviewData.getSequenceId();
                            DateTime finishedAt = enrollmentPreviewData.getFinishedAt();
                            // A FINISHED preview must carry finishedAt; a null value throws here
                            // before any stream is built.
                            Intrinsics.checkNotNull(finishedAt);
                            DateTime createdAt = enrollmentPreviewData.getCreatedAt();
                            Flowable steps = sequenceFetcher.observeEnrollmentSteps(localId);
                            FinishedEnrollmentMapper mapper = new FinishedEnrollmentMapper(sequenceEnrollmentFetcher, sequenceName, createdAt, sequenceId, remoteId, localId, finishedAt);
                            // FINISHED uses a plain map, so each step emission gives exactly one
                            // result with no inner stream.
                            stepsFlowable = steps.map(new EngageFunction(mapper, 6));
                            break;
                        }
                        case UNKNOWN:
                            stepsFlowable = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Flowable map;
                    if (stepsFlowable != null) {
                        // The same preview data object is captured once and used for every step
                        // emission of this preview.
                        LambdaDispatcher toPreview = new LambdaDispatcher(10, enrollmentPreviewData);
                        map = stepsFlowable.map(new EngageFunction(toPreview, 11));
                    } else {
                        map = null;
                    }
                    // Only the UNKNOWN state reaches the null case, and it emits one Absent
                    // instead of returning a null stream.
                    flowable = map == null ? Flowable.just(absent) : map;
                }
                return flowable;
            }
            default: {
                Optional emailTemplate = (Optional) obj;
                Optional.Absent absent = Optional.Absent.INSTANCE;
                Flowable flowable;
                if (emailTemplate.equals(absent)) {
                    flowable = Flowable.just(absent);
                } else {
                    if (!(emailTemplate instanceof Optional.Present)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The subject is placed at index 0 and the body at index 1. Both go into
                    // tagsIn, which the tags mapper receives once at construction.
                    String[] tags = new String[2];
                    TemplateDetails template = (TemplateDetails) ((Optional.Present) emailTemplate).value;
                    LeadContentsFetcher context = enrollments.enrollmentsFetcher;
                    tags[0] = template.getSubject();
                    tags[1] = template.getBody();
                    List tagsIn = CollectionsKt.listOf(tags);
                    Uri[] uris = new Uri[1];
                    UriRequest request = this.request;
                    // The request's URI is the only URI watched, so changes to other URIs do not
                    // trigger a recomputation.
                    uris[0] = request.toUri();
                    // startWith(Unit) makes the first computation run at subscription instead of
                    // waiting for a change notification. observeOn moves the emissions to the
                    // secondary scheduler with the default buffer size and without delaying
                    // errors.
                    Flowable observeSet = context.database.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(context.schedulers.getSecondary(), false, Flowable.bufferSize());
                    EngageStepFunction tagsMapper = new EngageStepFunction(context, tagsIn, request, 2);
                    // Every URI notification reruns the tags mapper on the same subject and body,
                    // and its output then goes through ToPresentFunction.
                    flowable = observeSet.map(new LambdaAdapter(12, tagsMapper)).map(new FunctionAdapter(ToPresentFunction.INSTANCE));
                }
                return flowable;
            }
        }
    }
}
