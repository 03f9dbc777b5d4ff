/*
 * A single adapter that implements RxJava 1 Func1, Func2 and Func3, the RxJava 2 Consumer and the
 * Guava Function. The kind code picks which cast and which delegate call each entry point
 * performs. The delegate must have the type that its kind expects, otherwise the cast throws
 * ClassCastException. Some kinds never invoke the delegate and only read a field from the input.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import app.geo.map.StatisticsCard;
import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;
import app.notes.filters.NoteFiltersReducer;
import rx.Observable;
import rx.functions.Func2;
import io.reactivex.functions.Consumer;
import rx.functions.Func1;
import rx.functions.Func3;
import app.voice.CallDroppedMapper;
import app.voice.CallInviteManager;
import app.voice.CancelledInviteExtractor;
import app.voice.IsTwilioProvider;
import app.voice.VoiceStateMapper;
import app.working.FilterStateMapper;
import app.working.OpenWorkingListHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.working.RepresentationsMapper;
import app.working.TitleDataFactory;
import app.working.representation.RepresentationState;
import app.working.representation.RepresentationTransition;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.google.common.base.Function;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RxFunctionWrapper implements Func1, Func2, Func3, Consumer, Function {
    /**
     * Kept as a bare Lambda and cast per kind at call time.
     */
    public final Lambda delegate;

    @Override
    public Object call(Object p1) {
        // Kinds not listed here fall to the CallDroppedMapper default. Example: new
        // RxFunctionWrapper(new SettingsToStateMapper(entity), 5) takes case 5 and returns a Pair.
        switch (kind) {
            case 15:
                // Only the delegate is null-checked; the result is the input's representation
                // field, and the delegate is never invoked.
                Intrinsics.checkNotNullParameter((Function1) this.delegate, "$tmp0");
                return ((RepresentationState.WorkingListWithRepresentations) p1).representation;
            case 20:
                return (Observable) ((Function1) delegate).invoke(p1);
            case 21:
                Intrinsics.checkNotNullParameter((RepresentationsMapper) this.delegate, "$tmp0");
                // As in case 15, the input's field is read directly instead of calling the
                // delegate.
                return (List) ((RepresentationState.WorkingListWithRepresentations) p1).availableRepresentations;
            case 23:
                return ((TitleDataFactory) delegate).invoke((RepresentationState.WorkingListWithRepresentations) p1);
            case 9:
                return (Observable) ((MultiStepLambda) delegate).invoke(p1);
            case 6:
                return (List) ((MarkerDataMapper) delegate).invoke(p1);
            case 4:
                return (MapPresenter.AfterClusterClickZoomChange) ((ZoomClusterFactory) delegate).invoke(p1);
            case 0:
                return (Observable) ((DispatchLambda) delegate).invoke(p1);
            case 5:
                return (Pair) ((SettingsToStateMapper) delegate).invoke(p1);
            case 1:
                return (List) ((EngageMappingFunction) delegate).invoke(p1);
            case 2:
                Intrinsics.checkNotNullParameter((DataSourceEntryMapper) this.delegate, "$tmp0");
                // Reads entitySpecs from the request spec without calling the delegate.
                return (List) ((HybridGeoDataSource.MapDataRequestSpec) p1).entitySpecs;
            case 7:
                VisitOutcomesById visitOutcomes = (VisitOutcomesById) delegate;
                Intrinsics.checkNotNullParameter(visitOutcomes, "$tmp0");
                return (Map) visitOutcomes.invoke(p1);
            case 28:
                Intrinsics.checkNotNullParameter((CancelledInviteExtractor) this.delegate, "$tmp0");
                // Reads the cancelled invite from the event without calling the delegate.
                return ((CallInviteManager.CallInviteEvent.CallInviteCancelled) p1).cancelledCallInvite;
            default:
                CallDroppedMapper droppedMapper = (CallDroppedMapper) delegate;
                Intrinsics.checkNotNullParameter(droppedMapper, "$tmp0");
                return (CallInviteManager.CallDroppedEvent) droppedMapper.invoke(p1);
        }
    }

    @Override
    public Object call(Object p1, Object p2, Object p3) {
        // Ignores kind: every three-argument call goes to ClusterViewPortCombiner.
        return (MapPresenter.ClusterClickEvent) ((ClusterViewPortCombiner) delegate).invoke(p1, p2, p3);
    }

    @Override
    public Object call(Object p1, Object p2) {
        switch (kind) {
            case 16: {
                Intrinsics.checkNotNullParameter((Function2) delegate, "$tmp0");
                return (RepresentationTransition) ((Function2) delegate).invoke(p1, p2);
            }
            case 17: {
                Intrinsics.checkNotNullParameter((Function2) delegate, "$tmp0");
                RepresentationState.WorkingListWithRepresentations ret2 =
                        (RepresentationState.WorkingListWithRepresentations) ((Function2) delegate).invoke(p1, p2);
                return ret2;
            }
            case 8: {
                return (StatisticsCard) ((VisitResultBuilder) delegate).invoke(p1, p2);
            }
            case 13: {
                Intrinsics.checkNotNullParameter((Function2) delegate, "$tmp0");
                Unit p1c = (Unit) p1;
                // Cases 13 and 18 ignore the Unit trigger, return the second argument and never
                // call the delegate.
                return (RepresentationState.WorkingListWithRepresentations) p2;
            }
            case 18: {
                Intrinsics.checkNotNullParameter((Function2) delegate, "$tmp0");
                Unit p1c = (Unit) p1;
                return (RepresentationState.WorkingListWithRepresentations) p2;
            }
            case 22: {
                Function2 toggleReducer = (Function2) this.delegate;
                Intrinsics.checkNotNullParameter(toggleReducer, "$tmp0");
                return (Boolean) toggleReducer.invoke(p1, p2);
            }
            case 10:
                Intrinsics.checkNotNullParameter((Function2) delegate, "$tmp0");
                return (Boolean) ((Function2) delegate).invoke(p1, p2);
            default:
                // Kinds not listed here go to NoteFiltersReducer.
                return (Boolean) ((NoteFiltersReducer) delegate).invoke(p1, p2);
        }
    }

    @Override
    public void accept(Object p1) {
        // Cases 11, 12 and 14 invoke a Function1 and discard its result; any other kind casts the
        // input and passes it to OpenWorkingListHandler.
        switch (kind) {
            case 12:
                ((Function1) this.delegate).invoke(p1);
                break;
            case 11:
                ((Function1) this.delegate).invoke(p1);
                break;
            case 14:
                ((Function1) this.delegate).invoke(p1);
                break;
            default:
                ((OpenWorkingListHandler) this.delegate).invoke((RepresentationState.WorkingListWithRepresentations) p1);
        }
    }

    @Override
    public Object apply(Object p1) {
        switch (kind) {
            case 24: {
                MultiStepLambda lambda = (MultiStepLambda) this.delegate;
                // Unlike the other cases, this one null-checks the input rather than the delegate.
                Intrinsics.checkNotNullParameter(p1, "p0");
                return (Set) lambda.invoke(p1);
            }
            case 25: {
                IsTwilioProvider numberMapper = (IsTwilioProvider) this.delegate;
                Intrinsics.checkNotNullParameter(numberMapper, "$tmp0");
                return (Boolean) numberMapper.invoke(p1);
            }
            default: {
                VoiceStateMapper stateMapper = (VoiceStateMapper) this.delegate;
                Intrinsics.checkNotNullParameter(stateMapper, "$tmp0");
                // Kinds other than 24 and 25 go to VoiceStateMapper.
                return (Boolean) stateMapper.invoke(p1);
            }
        }
    }

    /**
     * Fixed at construction, and interpreted separately by each entry point: the same code can
     * select different cases in call and in apply.
     */
    public final int kind;

    public RxFunctionWrapper(Lambda delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
