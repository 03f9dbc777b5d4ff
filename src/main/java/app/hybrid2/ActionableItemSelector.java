/*
 * Picks one count from an EntityActionableItems, or flattens a list of lists, as a one-argument
 * Kotlin function whose behaviour is set by the kind code given at construction. The five shared
 * instances cover every branch of invoke, and EntityActionableItems.itemCount calls invoke on
 * itself to read the chosen count.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class ActionableItemSelector extends Lambda implements Function1 {
    public static final ActionableItemSelector FLATTEN_ITEMS = new ActionableItemSelector(1, 4);
    public static final ActionableItemSelector MISSED_CALLS = new ActionableItemSelector(1, 1);
    public static final ActionableItemSelector OVERDUE_TASKS = new ActionableItemSelector(1, 0);
    public static final ActionableItemSelector UNREAD_EMAILS = new ActionableItemSelector(1, 2);
    public static final ActionableItemSelector UNREAD_TEXTS = new ActionableItemSelector(1, 3);
    /**
     * Branch code for invoke: 0 overdue tasks, 1 missed calls, 2 unread emails, 3 unread texts;
     * any other value, such as 4, flattens a list.
     */
    public final int kind;

    /**
     * arity goes to Lambda as the function's parameter count; every shared instance passes 1.
     */
    public ActionableItemSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        if (kind == 1) {
            EntityActionableItems actionableItems = (EntityActionableItems) p1;
            Intrinsics.checkNotNullParameter(actionableItems, "it");
            return actionableItems.getMissedCalls();
        } else if (kind == 2) {
            EntityActionableItems actionableItems = (EntityActionableItems) p1;
            Intrinsics.checkNotNullParameter(actionableItems, "it");
            return actionableItems.getUnreadEmails();
        } else if (kind == 3) {
            EntityActionableItems actionableItems = (EntityActionableItems) p1;
            Intrinsics.checkNotNullParameter(actionableItems, "it");
            return actionableItems.getUnreadTexts();
        } else if (kind != 0) {
            List actionableItems = (List) p1;
            Intrinsics.checkNotNull(actionableItems);
            return CollectionsKt.flatten((Iterable) actionableItems);
        } else {
            // Kind 0 lands here only after failing every earlier test.
            EntityActionableItems actionableItems = (EntityActionableItems) p1;
            Intrinsics.checkNotNullParameter(actionableItems, "it");
            return actionableItems.getOverdueTasks();
        }
    }
}
