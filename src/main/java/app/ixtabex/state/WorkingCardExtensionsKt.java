/*
 * Reads the WorkingList out of either card variant, so callers need not branch on the card type.
 */
package app.ixtabex.state;

import com.selratia.base.api.model.WorkingList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class WorkingCardExtensionsKt {
    public static final WorkingList getWorkingList(IxtaBexCard ixtaBexCard) {
        Intrinsics.checkNotNullParameter(ixtaBexCard, "<this>");
        if (ixtaBexCard instanceof IxtaBexCard.WorkingListCard) {
            return ((IxtaBexCard.WorkingListCard) ixtaBexCard).workingList;
        }
        if (ixtaBexCard instanceof IxtaBexCard.SmartListCard) {
            return ((IxtaBexCard.SmartListCard) ixtaBexCard).workingList;
        }
        // Reached only for an IxtaBexCard subclass other than WorkingListCard and SmartListCard,
        // and such a card fails here at runtime.
        throw new NoWhenBranchMatchedException();
    }
}
