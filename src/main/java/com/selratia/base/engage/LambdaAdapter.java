/*
 * Lets Kotlin lambdas serve as RxJava Function and BiFunction callbacks. Each instance holds one
 * lambda and an integer id; each apply call switches on that id, casts the lambda to its concrete
 * class, checks the arguments are non-null, invokes it and casts the result to the type the stream
 * stage expects. The two apply methods have separate id sets, and an id not listed in a method
 * falls into that method's default cast. The id passed in must match the lambda's class, as
 * EngageChangeObserver does with 0 and a DispatchLambda; a mismatch shows up as ClassCastException
 * on the first apply.
 */
package com.selratia.base.engage;

import app.agenda2.LambdaDispatcher;
import com.selratia.base.engage.enrollment.EnrollmentDetailsMapper;
import com.selratia.base.engage.enrollment.LoadEnrollmentSteps;
import com.selratia.base.engage.enrollment.ScreenTitle;
import com.selratia.base.util.Optional;
import kotlin.Pair;
import app.dispatch2.DispatchLambda;
import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;
import app.loaders.VisitNoteMapper;
import org.reactivestreams.Publisher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.enrollment2.EnrollmentDetails;
import app.enrollment2.EnrollmentStep;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Wraps a lambda as Handler1/Handler2; the id selects which lambda type is cast and invoked.
public final class LambdaAdapter implements BiFunction, Function {
    /**
     * Picks the branch in apply: 10, 13 and 20 are named in the two-argument method, and 0 to 28
     * except those three and 26 are named in the one-argument method.
     */
    public final int id;
    /**
     * Stored as the general Lambda type, so every branch must cast it to the class its id implies.
     */
    public final Lambda function;

    public LambdaAdapter(Lambda lambda, int i) {
        this.id = i;
        this.function = lambda;
    }

    @Override
    public Object apply(Object p0, Object p1) {
        // Two-argument path: 10 combines its inputs into an EmailStep, 13 into EnrollmentDetails,
        // 20 into an Optional; every other id is treated as an EngageScheduleBuilder yielding a
        // List.
        switch (this.id) {
            case 10:
                EmailStepCombiner emailStepCombiner = (EmailStepCombiner) this.function;
                // A null p0 or p1 throws here, before the lambda runs.
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                return (EnrollmentStep.ActiveStep.EmailStep) emailStepCombiner.invoke(p0, p1);
            case 13:
                StepsMapper stepsMapper = (StepsMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                return (EnrollmentDetails) stepsMapper.invoke(p0, p1);
            case 20:
                EngageSequenceFactory sequenceFactory = (EngageSequenceFactory) this.function;
                // The $tmp0 check validates the held lambda itself, so an adapter built with a
                // null lambda fails here.
                Intrinsics.checkNotNullParameter(sequenceFactory, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                return (Optional) sequenceFactory.invoke(p0, p1);
            default:
                // Reached by any id except 10, 13 and 20, so a one-argument id used with this
                // method is cast to EngageScheduleBuilder and fails if the class differs.
                EngageScheduleBuilder scheduleConfigurationFactory = (EngageScheduleBuilder) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                Intrinsics.checkNotNullParameter(p1, "p1");
                return (List) scheduleConfigurationFactory.invoke(p0, p1);
        }
    }

    @Override
    public Object apply(Object p0) {
        // One-argument path; Publisher results feed RxJava flatMap-family stages, while Boolean,
        // Pair, Optional, List, Set, Map, String and step results feed map stages.
        switch (this.id) {
            case 0:
                // The case EngageChangeObserver uses: its DispatchLambda turns each table-change
                // signal into a Boolean.
                DispatchLambda engageEmailAction = (DispatchLambda) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Boolean) engageEmailAction.invoke(p0);
            case 1:
                kotlin.jvm.functions.Function1 engageFollowerAdapter = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) engageFollowerAdapter.invoke(p0);
            case 2:
                // Ids 2 and 21 both hold an EngageStepFunction returning a Publisher; the same
                // lambda class recurs under several ids, so the id, not the class, fixes the
                // result cast.
                EngageStepFunction engageStep = (EngageStepFunction) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) engageStep.invoke(p0);
            case 3:
                // Ids 3 and 11 both hold a LambdaDispatcher but cast its result differently, Pair
                // here and Optional in case 11.
                LambdaDispatcher enrollmentProgressFetcher = (LambdaDispatcher) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Pair) enrollmentProgressFetcher.invoke(p0);
            case 4:
                TemplateCacheSaver templateCacheSaver = (TemplateCacheSaver) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) templateCacheSaver.invoke(p0);
            case 5:
                ExecutionStepsFunction executionSteps = (ExecutionStepsFunction) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) executionSteps.invoke(p0);
            case 6:
                StepsSnapshotMapper stepState = (StepsSnapshotMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (EnrollmentStep) stepState.invoke(p0);
            case 7:
                // Ids 7 and 9 share PreviewMapper and both return a Publisher.
                PreviewMapper customCompanyFieldPreview = (PreviewMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) customCompanyFieldPreview.invoke(p0);
            case 8:
                TaskStepFactory taskStepFactory = (TaskStepFactory) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (EnrollmentStep.ActiveStep.TaskStep) taskStepFactory.invoke(p0);
            case 9:
                PreviewMapper entityProperiesStateFactory = (PreviewMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) entityProperiesStateFactory.invoke(p0);
            case 11:
                LambdaDispatcher optionalDispatcher = (LambdaDispatcher) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Optional) optionalDispatcher.invoke(p0);
            case 12:
                OptionalEnrollmentMapper accountHasUnscopedAccessState = (OptionalEnrollmentMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) accountHasUnscopedAccessState.invoke(p0);
            case 14:
                EngageTransform engageTransform = (EngageTransform) this.function;
                // Like case 20, checks the held lambda as $tmp0 before the argument; ids 14, 17
                // and 18 repeat this shape with EngageTransform returning Optional.
                Intrinsics.checkNotNullParameter(engageTransform, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Optional) engageTransform.invoke(p0);
            case 15:
                // Ids 15 and 24 both hold a StepsFetchMapper; 15 expects a List, 24 a Publisher.
                StepsFetchMapper engageStepRepository = (StepsFetchMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (List) engageStepRepository.invoke(p0);
            case 16:
                EngageTemplateValuesMapper mergeTagsProviderState = (EngageTemplateValuesMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) mergeTagsProviderState.invoke(p0);
            case 17:
                EngageTransform engageTransform2 = (EngageTransform) this.function;
                Intrinsics.checkNotNullParameter(engageTransform2, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Optional) engageTransform2.invoke(p0);
            case 18:
                EngageTransform engageTransform3 = (EngageTransform) this.function;
                Intrinsics.checkNotNullParameter(engageTransform3, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Optional) engageTransform3.invoke(p0);
            case 19:
                // Same DispatchLambda class as case 0, but here the result must be a Publisher
                // rather than a Boolean.
                DispatchLambda scheduledEmailsModel = (DispatchLambda) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) scheduledEmailsModel.invoke(p0);
            case 21:
                EngageStepFunction scheduledTasksModel = (EngageStepFunction) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) scheduledTasksModel.invoke(p0);
            case 22:
                EmailStepFilter emailStepFilter = (EmailStepFilter) this.function;
                Intrinsics.checkNotNullParameter(emailStepFilter, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (List) emailStepFilter.invoke(p0);
            case 23:
                EmailStepPositions emailStepPositions = (EmailStepPositions) this.function;
                Intrinsics.checkNotNullParameter(emailStepPositions, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Set) emailStepPositions.invoke(p0);
            case 24:
                StepsFetchMapper engageStepRepository2 = (StepsFetchMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Publisher) engageStepRepository2.invoke(p0);
            case 25:
                // EngageTransform again, but this id expects a Map instead of an Optional.
                EngageTransform engageTransform4 = (EngageTransform) this.function;
                Intrinsics.checkNotNullParameter(engageTransform4, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Map) engageTransform4.invoke(p0);
            case 27:
                EnrollmentDetailsMapper enrollmentDetailsMapper = (EnrollmentDetailsMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Optional) enrollmentDetailsMapper.invoke(p0);
            case 28:
                LoadEnrollmentSteps enrollmentDetailsFetcher = (LoadEnrollmentSteps) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (String) enrollmentDetailsFetcher.invoke(p0);
            default:
                // Any id not listed, such as 10, 13, 20, 26 or one above 28, lands here and must
                // hold a VisitNoteMapper returning a ScreenTitle, or the cast throws
                // ClassCastException.
                VisitNoteMapper screenTitleFactory = (VisitNoteMapper) this.function;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (ScreenTitle) screenTitleFactory.invoke(p0);
        }
    }
}
