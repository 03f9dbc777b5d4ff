/*
 * Static helpers that share no state. They build comma-separated ? placeholders, order booleans,
 * create and intercept coroutines, and measure distances to a rectangle's corners. Others take the
 * first word of a user's name, build pipeline stage lists, turn a Play services status into an
 * exception, test touch sources, join names, and register list blueprints. Only setSyncEnabled
 * touches application-wide state: it starts or stops the CrashReportScheduler subscription.
 */
package animation.listeners;

import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.User;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineStageFinder;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.IntentFragment;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lambdas.MultiStepLambda;

import kotlin.text.StringsKt;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import rx.internal.operators.OperatorDebounceWithTime;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.attributes3.SwitchingFunction;

import app.calllog.CrashReportScheduler;

public class MiscUtils {
    /**
     * Appends count question marks separated by commas, with no trailing comma: count 3 gives
     * ?,?,? and count 0 or below appends nothing.
     */
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Orders false before true: (true, false) gives 1, (false, true) gives -1, and equal values
     * give 0.
     */
    public static int compareBooleans(boolean first, boolean second) {
        if (first == second) {
            return 0;
        }
        return first ? 1 : -1;
    }

    /**
     * Uses the function's own create when it is a BaseContinuationImpl; otherwise it delegates to
     * createCoroutineUnintercepted.
     */
    public static Continuation createCoroutineFrom(Function2 function2, Continuation<Object> continuation, Continuation<Object> continuation2) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        if (function2 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function2).create(continuation, continuation2);
        }
        CoroutineContext context = continuation2.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function2, continuation, continuation2);
        }
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function2, continuation, continuation2);
    }

    /**
     * Computes the Euclidean distance in double with Math.hypot and then narrows it to float:
     * (0,0) to (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    /**
     * Trims the name, splits it on single spaces and trims the first piece: '  Ann Lee ' gives
     * 'Ann', and an empty name gives an empty string. A null name throws.
     */
    public static final String getFirstWord(User user) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        String userName = user.name;
        Intrinsics.checkNotNullExpressionValue(userName, "name");
        return StringsKt.trim(StringsKt.split(StringsKt.trim(userName).toString(), new String[]{" "}, false, 0).get(0)).toString();
    }

    /**
     * A stage id equal to the LOST or the UNQUALIFIED category id yields a one-element list
     * holding just that id; any other id goes to PipelineStageFinder.stagesUpTo.
     */
    public static final List stageOrDefault(PipelineInfo pipelineInfo, long stageId) {
        List<PipelineStageInfo> list = pipelineInfo.stages;
        if (stageId == PipelineStageFinder.findStageIdByCategory(list, ProviderContract.PipelineCategory.LOST) || stageId == PipelineStageFinder.findStageIdByCategory(list, ProviderContract.PipelineCategory.UNQUALIFIED)) {
            return CollectionsKt.listOf(Long.valueOf(stageId));
        }
        return PipelineStageFinder.stagesUpTo(pipelineInfo, stageId);
    }

    /**
     * A status that carries a resolution becomes a ResolvableApiException, so a caller can catch
     * that subtype and start the resolution; any other status becomes a plain ApiException.
     */
    public static ApiException toApiException(Status status) {
        ApiException apiException;
        if (status.hasResolution()) {
            apiException = new ResolvableApiException(status);
        } else {
            apiException = new ApiException(status);
        }
        return apiException;
    }

    /**
     * Measures to the corners (0,0), (width,0), (width,height) and (0,height) and returns the
     * largest distance. Example: x=10, y=10, width=100, height=50 gives about 14.1, 90.6, 98.5 and
     * 41.2, so the result is 98.5.
     */
    public static float maxDistanceToCorner(float x, float y, float width, float height) {
        float distance = distance(x, y, 0.0f, 0.0f);
        float distance2 = distance(x, y, width, 0.0f);
        float distance3 = distance(x, y, width, height);
        float distance4 = distance(x, y, 0.0f, height);
        if (!(distance > distance2 && distance > distance3 && distance > distance4)) {
            if (distance2 > distance3 && distance2 > distance4) {
                return distance2;
            }
            if (distance3 > distance4) {
                return distance3;
            }
            return distance4;
        }
        return distance;
    }

    public static boolean hasSource(MotionEvent motionEvent, int source) {
        // True only when every bit of source is set in the event's source, so a mask of several
        // bits must match all of them.
        if ((motionEvent.getSource() & source) == source) {
            return true;
        }
        return false;
    }

    /**
     * Both branches lock the scheduler, so enable and disable calls cannot interleave. Enabling
     * subscribes only when no subscription exists, so a repeated call does nothing. Changes are
     * debounced to a single emission after one quiet second on the computation scheduler.
     */
    public static void setSyncEnabled(boolean enabled) {
        CrashReportScheduler scheduler = BaseApplication.instance.appComponent.crashReportScheduler();
        if (enabled) {
            synchronized (scheduler) {
                if (!scheduler.subscriptions.hasSubscriptions()) {
                    scheduler.subscriptions.add(scheduler.changeSource.observeChanges().subscribeOn(scheduler.createCrashScheduler()).lift(new OperatorDebounceWithTime<>(1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())).subscribe(new SwitchingFunction(16, scheduler)::accept));
                    return;
                }
                return;
            }
        }
        // Reached only when disabling. It clears the subscriptions and quits the scheduler's
        // looper, and does nothing when none are active.
        synchronized (scheduler) {
            if (scheduler.subscriptions.hasSubscriptions()) {
                scheduler.subscriptions.clear();
                scheduler.looper.quit();
            }
        }
    }

    public static final void registerBlueprint(IntentFragment intentFragment, ListSpecBlueprint listSpecBlueprint) {
        // Fails on a null blueprint before any edit starts.
        Intrinsics.checkNotNullParameter(listSpecBlueprint, "specBlueprint");
        CursorHelpers.edit(intentFragment, new MultiStepLambda(28, listSpecBlueprint));
    }

    /**
     * Returns the intercepted form of a ContinuationImpl. It falls back to the continuation itself
     * when the continuation is of another type or when intercepted() returns null.
     */
    public static Continuation intercept(Continuation<Object> continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation<Object> intercepted = continuationImpl.intercepted();
            if (intercepted != null) {
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * Joins the non-null parts with one space and returns fallback only if the result is empty.
     * Examples: ('Ann', null) gives 'Ann'; (null, null) and ('', null) give fallback; ('', '')
     * gives a single space.
     */
    public static String replaceOrFallback(String first, String second, String fallback) {
        Joiner joinerHelper = Joiner.on(" ");
        String joined = joinerHelper.skipNulls().join(first, second);
        if (!Strings.isNullOrEmpty(joined)) {
            return joined;
        }
        return fallback;
    }
}
