/*
 * Filter and cast steps that split one stream of smart-link view actions into clicks and long
 * clicks. test accepts only ClickAction when kind is 0 and only LongClickAction for any other
 * kind; apply casts to ClickAction when kind is 1 and to LongClickAction otherwise. Placing a
 * predicate before its matching mapper ensures the cast in apply never meets the wrong action
 * type.
 */
package app.entity.counts;

import com.selratia.base.smartlinks.ui.SmartLinkViewAction;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class SmartLinkEventFunctions implements Predicate, Function {

    // even kinds act as filters, odd kinds as casts; 0 and 1 handle clicks, the rest long clicks
    public final int kind;

    /**
     * Kind is the only state, so these four shared instances can be reused across streams.
     */
    public static final SmartLinkEventFunctions openedPredicate = new SmartLinkEventFunctions(0);
    public static final SmartLinkEventFunctions openedMapper = new SmartLinkEventFunctions(1);
    public static final SmartLinkEventFunctions copiedPredicate = new SmartLinkEventFunctions(2);
    public static final SmartLinkEventFunctions copiedMapper = new SmartLinkEventFunctions(3);

    public SmartLinkEventFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object t) {
        switch (kind) {
            case 0:
                return t instanceof SmartLinkViewAction.ClickAction;
            default:
                return t instanceof SmartLinkViewAction.LongClickAction;
        }
    }

    @Override
    public Object apply(Object t) {
        Object apply;
        switch (kind) {
            case 1:
                SmartLinkViewAction.ClickAction clickAction = (SmartLinkViewAction.ClickAction) t;
                apply = clickAction;
                break;
            default:
                // Kinds 0, 2 and 3 all land here, so calling apply on the click predicate casts to
                // LongClickAction.
                SmartLinkViewAction.LongClickAction longClickAction = (SmartLinkViewAction.LongClickAction) t;
                apply = longClickAction;
                break;
        }
        return apply;
    }

}
