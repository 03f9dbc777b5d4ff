/*
 * One class serves many unrelated callback roles. An int kind fixed at construction and an untyped
 * delegate together decide what each interface method does. Only getChildView switches on kind;
 * every other method casts delegate to the type it expects, so calling a method meant for a
 * different role fails the cast. Kinds built here: 0 maps child views from a MapsSlideContext, 1 a
 * fixed ChildView, 6 a set of operation rewriters, 9 an audio output selector, and 16 a MicroOrm
 * cursor function. The int-only constructor builds a main-thread Handler.
 */
package app.onboarding;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import optional.Absent;
import optional.Optional;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.util.SessionPreferences;
import com.getbase.fuxview.FUXView;
import com.google.common.base.Function;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicLong;

import app.voice.AudioOutputSelector;
import app.ui.bindings.CallbackDispatcher;
import app.list.filters.EntityListType;
import ui.fux.FuxListener;
import app.shared.DataHolder2;
import app.mailmerge.tags.MergeTag;
import app.map.markers.NonNullAttributeFilter;
import adapters.MergeTagLengthCalculator;
import app.mergetags.MergeTagPosition;
import app.garsaria.ActiveLeadsOperationRewriter;
import app.garsaria.OperationRewriter;

/**
 * Shared callback implementation; {@code kind} selects which behaviour applies to {@code delegate}.
 */
public class MultiCallback implements ChildViewProvider, FuxListener, rx.functions.Action1, Function, rx.Producer {
    /**
     * The only mutable field. Each constructor sets it once, except that kind 28 leaves it null.
     */
    public Object delegate;
    public final int kind;

    public MultiCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public rx.Observable getChildView() {
        switch (this.kind) {
            // Only admins get a live stream: each consent emission is mapped through
            // ButtonStateMapper, so undecided consent shows yes/no buttons. Non-admins get a
            // single NoChildView.
            case 0:
                MapsSlideContext mapsSlideContext = (MapsSlideContext) this.delegate;
                SessionPreferences sessionPreferences = mapsSlideContext.accountPreferences;
                // getClass() only forces a null check on the preferences; isCurrentUserAdmin is
                // static and does not use that instance.
                sessionPreferences.getClass();
                io.reactivex.Flowable flowable = SessionPreferences.isCurrentUserAdmin()
                        ? mapsSlideContext.preferences.observeConsent().map(new CallbackDispatcher(13, ButtonStateMapper.instance))
                        : io.reactivex.Flowable.just(ChildView.NoChildView.instance);
                // Converts the RxJava 2 Flowable into the RxJava 1 Observable this interface
                // returns.
                return RxJavaInterop.toV1Observable(flowable);
            default:
                // Every other kind, including 1, treats delegate as a fixed ChildView and emits it
                // once.
                return rx.internal.util.ScalarSynchronousObservable.create((ChildView) this.delegate);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 16: each cursor is handed to the function MicroOrm supplied for the class given at
        // construction.
        Cursor cursor = (Cursor) obj;
        return ((com.google.common.base.Function) this.delegate).apply(cursor);
    }

    /**
     * Returns true only when delegate holds a present local id, the repository finds that
     * pipeline, the pipeline is enabled, and the repository reports its id accessible.
     */
    public boolean isActivePipeline() {
        Optional optional = (Optional) this.delegate;
        if (optional.isPresent()) {
            // The Optional variable is reused for the lookup result, so from here on it holds a
            // PipelineInfo, not a Long.
            optional = PipelineRepository.getInstance().findPipelineByLocalId((Long) optional.get());
        } else {
            optional = Absent.INSTANCE;
        }
        if (optional.isPresent() && ((PipelineInfo) optional.get()).isEnabled) {
            if (PipelineRepository.getInstance().isAccessible(((PipelineInfo) optional.get()).id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void call(Object object) {
        // Stores the subscription in slot 0 of the one-element array held as delegate, so whoever
        // owns the array can reach it later.
        rx.Subscription subscription = (rx.Subscription) object;

        ((rx.Subscription[]) this.delegate)[0] = subscription;

    }

    @Override
    public void onShow(FUXView fuxView) {
        // The listener delegate may be null; each of the three FUX callbacks is then dropped
        // instead of forwarded.
        FuxListener fuxListener = (FuxListener) this.delegate;
        if (fuxListener != null) {
            fuxListener.onShow(fuxView);
        }
    }

    @Override
    public void onHide(FUXView fuxView) {
        FuxListener fuxListener = (FuxListener) this.delegate;
        if (fuxListener != null) {
            fuxListener.onHide(fuxView);
        }
    }

    @Override
    public void onDismiss(FUXView fuxView) {
        FuxListener fuxListener = (FuxListener) this.delegate;
        if (fuxListener != null) {
            fuxListener.onDismiss(fuxView);
        }
    }

    @Override
    public void request(long count) {
        // Adds the requested count to the shared AtomicLong; the RxJava helper caps the total at
        // Long.MAX_VALUE instead of overflowing.
        rx.internal.operators.BackpressureUtils.getAndAddRequest((AtomicLong) this.delegate, count);
    }

    /**
     * Scans content for every "{{" start, then tries the tags from the delegate in order and keeps
     * the first whose exact text begins there. Example: "Hi {{name}}" with a tag "{{name}}" finds
     * index 3, and substring 3..11 equals the tag. If isMergeTag also accepts it, one position (3,
     * tag) is returned.
     */
    public ArrayList findPlaceholders(String content) {
        MergeTag mergeTag;
        Intrinsics.checkNotNullParameter(content, "content");
        ArrayList startIndices = new ArrayList();
        // Starting at -1 and incrementing before each search makes the first search begin at 0 and
        // each later one just past the previous hit. Overlapping starts are therefore kept: "{{{"
        // yields 0 and 1.
        int index = -1;
        while (true) {
            index++;
            index = kotlin.text.StringsKt.indexOf(content, "{{", index, false);
            if (index < 0) {
                break;
            }
            startIndices.add(Integer.valueOf(index));
        }
        ArrayList placeholders = new ArrayList();
        Iterator it = startIndices.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // buildAllTags is called for each start index; if two tags match at the same start,
            // the earlier one in that order wins.
            Iterator tags = ((Iterable) ((MergeTagLengthCalculator) this.delegate).buildAllTags()).iterator();
            while (true) {
                if (tags.hasNext()) {
                    Object next = tags.next();
                    MergeTag candidate = (MergeTag) next;
                    int length = candidate.getRepresentation().length() + intValue;
                    // Skips tags that would run past the end of content, so substring never goes
                    // out of range.
                    if (length <= content.length()) {
                        String substring = content.substring(intValue, length);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        if (app.helpers.ArrayUtils.isMergeTag(substring) && substring.equals(candidate.getRepresentation())) {
                            mergeTag = (MergeTag) next;
                            break;
                        }
                    }
                } else {
                    mergeTag = null;
                    break;
                }
            }
            // Starts with no matching tag are dropped, so the result can be shorter than the
            // number of "{{" found.
            if (mergeTag != null) {
                placeholders.add(new MergeTagPosition(intValue, mergeTag));
            }
        }
        return placeholders;
    }

    /**
     * Pairs the delegate, cast to ScreenTraceStarter, with the list type in a new DataHolder2 as
     * first and second.
     */
    public DataHolder2 createListsView(EntityListType entityListType) {
        Intrinsics.checkNotNullParameter(entityListType, "listsViewName");
        com.selratia.base.ui.things.edit.model.ScreenTraceStarter preferences = (com.selratia.base.ui.things.edit.model.ScreenTraceStarter) this.delegate;
        Intrinsics.checkNotNullParameter(entityListType, "listsViewName");
        DataHolder2 dataHolder = new DataHolder2();
        dataHolder.first = preferences;
        dataHolder.second = entityListType;
        return dataHolder;
    }

    /**
     * Kind 9: stores the audio output selector after a null check.
     */
    public MultiCallback(AudioOutputSelector audioOutputSelector) {
        this.kind = 9;
        Intrinsics.checkNotNullParameter(audioOutputSelector, "audioManagerDelegate");
        this.delegate = audioOutputSelector;
    }

    /**
     * Kind 1: wraps a fixed ChildView that getChildView emits once; SlideFactory uses it for the
     * get-started button.
     */
    public MultiCallback(ChildView childView) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(childView, "childView");
        this.delegate = childView;
    }

    /**
     * Kind 6: stores an insertion-ordered set holding the given rewriter first and
     * NonNullAttributeFilter second. mapCapacity(2) sizes it so two entries fit without a resize.
     */
    public MultiCallback(ActiveLeadsOperationRewriter activeLeadsOperationRewriter) {
        this.kind = 6;
        OperationRewriter[] rewriters = {activeLeadsOperationRewriter, NonNullAttributeFilter.INSTANCE};
        LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(2));
        ArraysKt.toCollection(rewriters, set);
        this.delegate = set;
    }

    /**
     * Any kind except 28 gets a main-thread Handler as delegate; kind 28 returns before that and
     * leaves delegate null.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 28:
                return;
        }

        // Prefer an asynchronous main-thread handler, falling back to a plain one.
        Looper looper = Looper.getMainLooper();
        Handler handler;
        // From API 28 on, Handler.createAsync gives an asynchronous handler directly, so its
        // messages are not held back by synchronization barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = Handler.createAsync(looper);
        } else {
            try {
                // Earlier releases reach the hidden (Looper, Callback, boolean) constructor by
                // reflection, passing a null callback and async true.
                handler = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If that constructor cannot be found or called, a plain synchronous main-thread
                // Handler is used instead.
                handler = new Handler(looper);
            } catch (InvocationTargetException e) {
                // A failure thrown inside the constructor itself is rethrown unwrapped: runtime
                // exceptions and errors as they are, checked ones wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
        }
        this.delegate = handler;
    }

    public MultiCallback(org.chalup.microorm.MicroOrm microOrm, Class cls) {
        this.kind = 16;
        // Kind 16: keeps the cursor-mapping function MicroOrm returns for cls, which apply later
        // calls.
        this.delegate = microOrm.getFunctionFor(cls);
    }
}
