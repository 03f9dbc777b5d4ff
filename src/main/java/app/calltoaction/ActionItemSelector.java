/*
 * Looks up the ActionItemState in an ActionsWidgetState that belongs to a given CallToActionType,
 * so callers can read visibility and enablement by action type.
 */
package app.calltoaction;

import calltoaction.CallToActionType;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ActionItemSelector {

    public static final ActionItemState selectItem(ActionsWidgetState $this$selectItem,
                                                   CallToActionType item) {
        Intrinsics.checkNotNullParameter($this$selectItem, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        // Each listed type maps to one field. Any other value throws NoWhenBranchMatchedException
        // rather than returning null.
        switch (item) {
            case CALL: return $this$selectItem.call;
            case MESSAGE: return $this$selectItem.message;
            case EMAIL: return $this$selectItem.email;
            case START_SEQUENCE: return $this$selectItem.startSequence;
            case LOG_A_VISIT: return $this$selectItem.logAVisit;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
