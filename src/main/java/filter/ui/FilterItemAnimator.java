/*
 * Combiner constants for the two latest values of two streams, each picking its result by kind.
 * PAIR returns a kotlin Pair in argument order, FIRST returns the first argument, and SECOND
 * returns the second. Many constants share a kind, so only their names differ. apply forwards to
 * invoke, so one instance serves both kinds of caller.
 */
package filter.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The single filter presenter's two-stream combiners: each one pairs the two latest values, or
 * keeps one of them (the clicked mode's partner, or the first stream's value).
 */
public final class FilterItemAnimator extends Lambda implements Function2 {
    /**
     * These are kind codes. invoke treats any code other than PAIR and FIRST the same as SECOND.
     */
    private static final int PAIR = 0;
    private static final int FIRST = 1;
    private static final int SECOND = 2;

    public static final FilterItemAnimator COMBINE_VALUES_WITH_LOADING = new FilterItemAnimator(PAIR);
    /**
     * The only FIRST constant: it returns its first argument and drops the second.
     */
    public static final FilterItemAnimator COMBINE_INPUT_WITH_VIEW_EVENT = new FilterItemAnimator(FIRST);
    public static final FilterItemAnimator COMBINE_APPLY_WITH_INPUT = new FilterItemAnimator(PAIR);
    /**
     * SECOND constants return the later argument; for example, invoke(click, selection) returns
     * selection.
     */
    public static final FilterItemAnimator COMBINE_APPLY_WITH_SELECTION = new FilterItemAnimator(SECOND);
    public static final FilterItemAnimator COMBINE_CONFIRM_WITH_DEFINITIONS = new FilterItemAnimator(SECOND);
    public static final FilterItemAnimator COMBINE_NEXT_TASK_APPLY_WITH_PARTS = new FilterItemAnimator(PAIR);
    public static final FilterItemAnimator COMBINE_NEXT_TASK_APPLY_WITH_SELECTION = new FilterItemAnimator(SECOND);
    public static final FilterItemAnimator COMBINE_NEXT_TASK_CONFIRM_WITH_DEFINITIONS = new FilterItemAnimator(SECOND);
    public static final FilterItemAnimator COMBINE_DEFAULT_APPLY_WITH_PARTS = new FilterItemAnimator(PAIR);
    public static final FilterItemAnimator COMBINE_EVENT_WITH_INPUT = new FilterItemAnimator(PAIR);
    public static final FilterItemAnimator COMBINE_DEFAULT_APPLY_WITH_EVENT = new FilterItemAnimator(SECOND);
    public static final FilterItemAnimator COMBINE_DEFAULT_CONFIRM_WITH_STATE = new FilterItemAnimator(SECOND);

    public final int kind;

    public FilterItemAnimator(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case PAIR:
                // Argument order is kept: the first argument becomes the Pair's first element, and
                // the second becomes its second.
                return new Pair(first, second);
            case FIRST:
                return first;
            default:
                return second;
        }
    }

    /**
     * Gives the same result as invoke, for callers that call apply.
     */
    public final Object apply(Object first, Object second) {
        return invoke(first, second);
    }
}
