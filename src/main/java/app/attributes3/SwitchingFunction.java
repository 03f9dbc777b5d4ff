/*
 * Adapter object that lets one class act as an RxJava Func1, Func2 or Func3, an RxJava Consumer
 * and a Guava Function. The kind and the source object are fixed at construction. Which interface
 * method is called, together with kind, decides how source is cast and used, so a kind that means
 * something for call(Object) can mean something else for apply. Most branches delegate to a
 * function object held in source, such as the mappers, FieldSelector, CustomizableModel or
 * LocalCardIds, and cast its result. The default Consumer branch broadcasts a call-log change to
 * listeners.
 */
package app.attributes3;

import android.database.Cursor;

import app.analytics.EventBuilder;
import app.calllog.CallLogListener;
import app.calllog.CrashReportScheduler;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.google.common.base.Function;
import app.lambdas.DispatchLambda;
import app.analytics.events.CrashEvent;
import rx.functions.Func2;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function3;
import rx.functions.Func1;
import rx.functions.Func3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import rx.Observable;
import app.almetec.QuadeNex;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class SwitchingFunction implements Func1, Func2, Consumer, Func3, Function {

    public final int kind;
    public final Object source;

    @Override
    public Object call(Object obj) {
        switch (kind) {
            case 0: {
                CardsRepresentationMapper mapper = (CardsRepresentationMapper) source;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (QuadeNex) mapper.invoke(obj);
            }
            case 3: {
                return (Observable) ((CustomizableModel) source).invoke(obj);
            }
            case 4: {
                VisibleRangeMapper rangeMapper = (VisibleRangeMapper) source;
                Intrinsics.checkNotNullParameter(rangeMapper, "$tmp0");
                return (IntRange) rangeMapper.invoke(obj);
            }
            case 5: {
                return (IntRange) ((CustomizableModel) source).invoke(obj);
            }
            case 6: {
                FieldSelector selector = (FieldSelector) source;
                Intrinsics.checkNotNullParameter(selector, "$tmp0");

                // Reads the cards data directly without invoking the selector, the same field
                // FieldSelector kind 0 reads. The break leads to the final return of the replaced
                // obj.
                obj = ((LoadedData) obj).getCardsData();
                break;
            }
            case 7: {
                FieldSelector selector = (FieldSelector) source;
                Intrinsics.checkNotNullParameter(selector, "$tmp0");

                // Likewise reads the ids directly, as FieldSelector kind 1 does.
                obj = (List) ((LoadedCardsData) obj).getIds();
                break;
            }
            case 9: {
                return (Map) ((CustomizableModel) source).invoke(obj);
            }

            default: {
                return (Map) ((CustomizableModel) source).invoke(obj);
            }
        }
        return obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 12: {
                FieldSelector selector = (FieldSelector) source;
                Intrinsics.checkNotNullParameter(selector, "$tmp0");

                return (Long) selector.invoke(obj);
            }
            case 13: {
                FieldSelector selector = (FieldSelector) source;
                Intrinsics.checkNotNullParameter(selector, "$tmp0");

                ParcelableActionsSet it = (ParcelableActionsSet) selector.invoke(obj);

                return it;
            }
            default:
                return PermissionsCursor.checkFirst((Cursor) obj, (PermissionAction) source);
        }
    }

    @Override
    public Object call(Object localCardsData, Object localCardsData1, Object o) {
        Function3 function = (Function3) source;
        Intrinsics.checkNotNullParameter(function, "$tmp0");

        return (LoadedData) function.invoke(localCardsData, localCardsData1, o);
    }

    @Override
    public Object call(Object cursor, Object fragment) {
        LocalCardIds localCardIds = (LocalCardIds) source;
        Intrinsics.checkNotNullParameter(localCardIds, "$tmp0");
        List<Long> ids = localCardIds.invoke(cursor, fragment);

        return ids;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 2: ((DispatchLambda) source).invoke(obj); break;
            case 14: ((Function1) source).invoke(obj); break;
            case 15: ((Function1) source).invoke(obj); break;
            default: {
                final CrashReportScheduler scheduler = (CrashReportScheduler) source;
                final Iterator iterator = scheduler.listeners.iterator();
                // Each listener is called in turn. An exception from one is sent at once as a
                // crash event and the loop moves on, so one failing listener does not stop the
                // rest.
                while (iterator.hasNext()) {
                    final CallLogListener listener = (CallLogListener) iterator.next();
                    try {
                        listener.onCallLogChanged();
                    } catch (final Exception e) {
                        final CrashEvent crashEvent = new CrashEvent(true, "background_service", e);
                        final EventBuilder eventBuilder =
                                scheduler.reporter.createReportBuilder(GatheringContext.InteractionType.ERROR);
                        eventBuilder.applyEvent(crashEvent);
                        eventBuilder.immediate = true;
                        eventBuilder.sendEvent();
                    }
                }
            }
        }
    }

    public SwitchingFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
