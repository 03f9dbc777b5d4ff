/*
 * Adapts one class to several RxJava 1, RxJava 2 and Kotlin callback interfaces. Each instance
 * holds an integer kind and a target, and every interface method switches on kind, casts the
 * target and forwards the call. The kind must match the target's type for the method that is
 * actually called, or the cast throws ClassCastException. Kind 0 through accept is how
 * CallFeedViewHolder receives its resolved summary.
 */
package app.feed.ui;

import app.currency2.CurrencyActionFunction;
import app.lambdas.DispatchLambda;
import app.reactive.RetryWhenFunction;
import app.reactive.RetryWithBackoff;
import app.obletor.resolvers.ListCleanupFunction;
import app.obletor.resolvers.SortOrderMapper;
import app.obletor.resolvers.SyncStateMapper;
import app.obletor.resolvers.WorkingListFunction;
import app.obletor.resolvers.WorkingListItemMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import filtering.SingleEntityTypeFinder;
import filtering.RalmeTraFunction;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.functions.Func2;
import rx.functions.Action1;
import rx.functions.Func1;
import ralmetra.ConditionPairMapper;
import ralmetra.ListFlattener;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.widget.MultilineEllipsizingTextView;

import mentions.NoteContent;

public final class CallbackAdapter implements Consumer, Func1, Function, Func2, Action {

    /**
     * Each method reads kind against its own set of values, so one number can choose different
     * casts in different methods.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        // accept handles kind 0 as a call-summary delivery; every other kind forwards to a
        // CallActionsFunction.
        switch (kind) {
            case 0:
                final NoteContent noteContent = (NoteContent) o;
                final CallFeedViewHolder callFeedViewHolder = (CallFeedViewHolder) target;
                final MultilineEllipsizingTextView callSummary = callFeedViewHolder.callSummary;
                // A null note clears the summary text instead of leaving the old one.
                if (noteContent != null) {
                    CharSequence charSequence = noteContent.note;
                    // The mentions are stored on the view before highlighting, and highlighting
                    // runs only when that list is non-empty; otherwise the plain note text is
                    // shown.
                    callSummary.mentions = noteContent.mentions;
                    if (!callSummary.mentions.isEmpty()) {
                        charSequence = callSummary.mentionHighlighter.applyMentions(charSequence, callSummary.mentions, false);
                    }
                    callSummary.setText(charSequence);
                    break;
                }
                callSummary.setText((CharSequence) null);
                break;
            default:
                ((CallActionsFunction) target).invoke(o);
                break;
        }
    }

    /**
     * callAction is not an interface override. Unlike accept's kind 0 branch, kind 1 has no null
     * check, so null content throws NullPointerException.
     */
    public final void callAction(final Object o) {
        switch (kind) {
            case 1:
                final NoteContent noteContent = (NoteContent) o;
                final NoteFeedViewHolder holder = (NoteFeedViewHolder) target;
                CharSequence charSequence = noteContent.note;
                final MultilineEllipsizingTextView noteText = holder.bodyView;
                // Same mention handling as the call summary, applied to the note holder's body
                // view.
                noteText.mentions = noteContent.mentions;
                if (!noteText.mentions.isEmpty()) {
                    charSequence = noteText.mentionHighlighter.applyMentions(charSequence, noteText.mentions, false);
                }
                noteText.setText(charSequence);
                break;
            case 2:
                ((CurrencyActionFunction) target).invoke(o);
                break;
            // Kinds 7 and 8 and the default all cast to Function1, so they behave the same here.
            case 7:
                ((Function1) target).invoke(o);
                break;
            case 8:
                ((Function1) target).invoke(o);
                break;
            case 18:
                ((ListCleanupFunction) target).invoke(o);
                break;
            case 20:
                ((SortOrderMapper) target).invoke(o);
                break;
            case 21:
                ((WorkingListFunction) target).invoke(o);
                break;
            // Unlisted kinds fall back to Function1, the same handler as kind 8.
            default:
                ((Function1) target).invoke(o);
                break;
        }
    }

    @Override
    public final void run() {
        final Function0 function0 = (Function0) target;
        function0.invoke();
    }

    @Override
    public final Object apply(final Object o) {
        // Kinds 9, 24, 25 and 27 cast to their own function types; any other kind must hold a
        // Function1.
        switch (kind) {
            case 9:
                final DispatchLambda dispatchLambda = (DispatchLambda) target;
                return dispatchLambda.invoke(o);
            case 24:
                final RetryWhenFunction retryWhenFunction = (RetryWhenFunction) target;
                return retryWhenFunction.invoke(o);
            case 25:
                final RetryWithBackoff retryWithBackoff = (RetryWithBackoff) target;
                return retryWithBackoff.invoke(o);
            case 27:
                final EngageStepFunction engageStepFunction = (EngageStepFunction) target;
                return engageStepFunction.invoke(o);
            // Unlisted kinds apply the target function.
            default:
                final Function1 attributeFilterConfig = (Function1) target;
                return attributeFilterConfig.invoke(o);
        }
    }

    /**
     * The two-argument call ignores kind and always expects a Function2.
     */
    @Override
    public final Object call(final Object o, final Object o2) {
        final Function2 pairCombiner = (Function2) target;
        return pairCombiner.invoke(o, o2);
    }

    @Override
    public final Object call(final Object o) {
        // Unlike apply, unlisted kinds here fall back to SyncStateMapper, not Function1. Kinds 17
        // and 19 both go to WorkingListFunction.
        switch (kind) {
            case 3:
                return ((RalmeTraFunction) target).invoke(o);
            case 4:
                final SingleEntityTypeFinder singleEntityTypeFinder = (SingleEntityTypeFinder) target;
                return singleEntityTypeFinder.invoke(o);
            case 5:
                final Function1 entityTypeMapper = (Function1) target;
                return entityTypeMapper.invoke(o);
            case 6:
                final Function1 readableEntityUriMapper = (Function1) target;
                return readableEntityUriMapper.invoke(o);
            case 10:
                return ((Function1) target).invoke(o);
            case 11:
                return ((Function1) target).invoke(o);
            case 13:
                return ((Function1) target).invoke(o);
            case 14:
                return ((ConditionPairMapper) target).invoke(o);
            case 15:
                final ListFlattener listFlattener = (ListFlattener) target;
                return listFlattener.invoke(o);
            case 16:
                return ((WorkingListItemMapper) target).invoke(o);
            case 17:
                return ((WorkingListFunction) target).invoke(o);
            case 19:
                return ((WorkingListFunction) target).invoke(o);
            default:
                return ((SyncStateMapper) target).invoke(o);
        }
    }
}
