/*
 * Guava predicate that tells whether a callable item is the one the call summary refers to. Kind 0
 * compares type and server id with the fragment's callInfo. Any other kind compares them with the
 * fragment's original callable type and id.
 */
package callsummary;

import app.calllog.CallableItem;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.google.common.base.Predicate;
import checks.Preconditions;

public final class CallSummaryPredicate implements Predicate {
    public final int kind;
    public final CallSummaryFragment fragment;

    public CallSummaryPredicate(CallSummaryFragment callSummaryFragment, int i) {
        this.kind = i;
        this.fragment = callSummaryFragment;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object callableItem) {
        CallSummaryFragment callSummaryFragment = this.fragment;
        boolean matches = false;
        switch (this.kind) {
            case 0:
                // Both type and server id must match; a match on only one leaves the result false.
                if (Preconditions.equal(((CallableItem) callableItem).getCallableType(), callSummaryFragment.callInfo.callableType) && Preconditions.equal(((CallableItem) callableItem).getServerId(), callSummaryFragment.callInfo.callableId)) {
                    matches = true;
                }
                break;
            default:
                if (Preconditions.equal(((CallableItem) callableItem).getCallableType(), callSummaryFragment.originalCallableType) && Preconditions.equal(Long.valueOf(((CallableItem) callableItem).getServerId()), callSummaryFragment.originalCallableId)) {
                    matches = true;
                }
                break;
        }
        return matches;
    }
}
