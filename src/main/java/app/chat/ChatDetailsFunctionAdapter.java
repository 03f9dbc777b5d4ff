/*
 * Single adapter that lets Kotlin function objects be passed to RxJava 1 and RxJava 2 operators.
 * Each instance pairs an integer variant with a target, and each interface method casts the target
 * to the type that variant expects before calling it. In the chat details flow,
 * ChatDetailsRepository uses variant 3 for the loader in flatMap, 4 for the cache writer as the
 * onNext hook and 5 for the sync action in map. ChatDetailsLoader uses 6 for the error hook and 7
 * for the error mapper. A variant that does not match the target's type fails with a
 * ClassCastException only when it is called.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Label;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.feeder.provider.FeedResult;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.bookings.common.Money;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;



import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;



// Dispatches to the wrapped function that the variant selects.
public final class ChatDetailsFunctionAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, io.reactivex.functions.Function, rx.functions.Func1, rx.functions.Func2, rx.functions.Func4 {
    /**
     * Selects the branch in each method, and the same number means different things per method.
     * For example, 3 runs the flatMap loader in apply but would reach the BigDecimal default in
     * call.
     */
    public final int variant;
    /**
     * Held as Object and cast on every call, so the constructor accepts any target without
     * checking its type.
     */
    public final Object target;

    /**
     * RxJava 1 Func1 entry point. Most listed variants only add a cast on the return value, which
     * narrows the static type but does not change the returned object.
     */
    @Override
    public Object call(Object value) {
        switch (variant) {
            case 8:
                return ((Function1) this.target).invoke(value);
            case 9:
                return ((Function1) this.target).invoke(value);
            case 11:
                return ((Function1) this.target).invoke(value);
            case 12:
                return (PipelineStage) ((Function1) this.target).invoke(value);
            case 13:
                return (PipelineStage) ((Function1) this.target).invoke(value);
            case 14:
                return (PipelineStage) ((Function1) this.target).invoke(value);
            case 15:
                return ((Function1) this.target).invoke(value);
            case 16:
                return (List) ((Function1) this.target).invoke(value);
            case 17:
                return (LeadStatus) ((Function1) this.target).invoke(value);
            case 18:
                return (Operation) ((Function1) this.target).invoke(value);
            case 19:
                return (Operation) ((Function1) this.target).invoke(value);
            case 20:
                return ((Function1) this.target).invoke(value);
            case 22:
                return (User) ((Function1) this.target).invoke(value);
            case 23:
                return (Map) ((Function1) this.target).invoke(value);
            case 25:
                return (Label) ((Function1) this.target).invoke(value);
            // Variants 26 and up, and every variant not listed, expect a mapper target. An
            // unlisted variant falls through to the Function1 default.
            case 26:
                {
                    Function1 mapper = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                    return mapper.invoke(value);
                }
            case 27:
                return (rx.Observable) ((Function1) this.target).invoke(value);
            default:
                {
                    Function1 mapper = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                    return (BigDecimal) mapper.invoke(value);
                }
        }
    }

    /**
     * All three branches do the same thing, so any variant works here as long as the target is a
     * Function2.
     */
    @Override
    public Object call(Object first, Object second) {
        switch (variant) {
            case 10:
                return ((Function2) target).invoke(first, second);
            case 21:
                return ((Function2) target).invoke(first, second);
            default:
                return ((Function2) target).invoke(first, second);
        }
    }

    public ChatDetailsFunctionAdapter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Variant 4 writes the cache, and every variant not listed, such as 1, 6 or 9, expects an
        // Function1 target.
        switch (variant) {
            case 0:
                {
                    ((Function1) target).invoke(value);
                    return;
                }
            case 2:
                {
                    ((Function1) target).invoke(value);
                    return;
                }
            case 4:
                {
                    ((ChatDetailsCacheWriter) target).invoke(value);
                    return;
                }
            default:
                {
                    ((Function1) target).invoke(value);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        // RxJava 2 Function used in flatMap and map. Variant 3 returns the loader's Flowable as
        // the publisher that SingleFlatMapPublisher subscribes to, and variant 5 turns a fetched
        // Optional into a FeedResult.
        switch (variant) {
            case 3:
                {
                    ChatDetailsLoader chatDetailsLoader = (ChatDetailsLoader) this.target;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (org.reactivestreams.Publisher) chatDetailsLoader.invoke(value);
                }
            case 5:
                {
                    ChatDetailsSyncAction chatDetailsSyncAction = (ChatDetailsSyncAction) this.target;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (FeedResult) chatDetailsSyncAction.invoke(value);
                }
            // Reached by variant 7 from ChatDetailsLoader's onErrorReturn and by every other
            // unlisted variant, so all of these must wrap a ChatDetailsErrorMapper.
            default:
                {
                    ChatDetailsErrorMapper chatDetailsErrorMapper = (ChatDetailsErrorMapper) this.target;
                    Intrinsics.checkNotNullParameter(value, "p0");
                    return (FeedResult) chatDetailsErrorMapper.invoke(value);
                }
        }
    }

    /**
     * Every four-argument call combines through the target function (the booking details of
     * BookingRepository, kind 28).
     */
    @Override
    public Object call(Object entry, Object deal, Object amount, Object timeZone) {
        return ((kotlin.jvm.functions.Function4) this.target).invoke(entry, deal, amount, timeZone);
    }

    /**
     * The target's Boolean result is unboxed to a primitive, so a target that returns null throws
     * a NullPointerException instead of filtering the item out.
     */
    @Override
    public boolean test(Object value) {
        Function1 predicate = (Function1) this.target;
        Intrinsics.checkNotNullParameter(predicate, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (Boolean) predicate.invoke(value);
    }
}
