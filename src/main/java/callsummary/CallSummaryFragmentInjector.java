/*
 * Contract that receives a call summary fragment for dependency injection.
 */
package callsummary;

import com.selratia.base.ui.voice.summary.CallSummaryFragment;

public interface CallSummaryFragmentInjector {
    void inject(CallSummaryFragment callSummaryFragment);
}
