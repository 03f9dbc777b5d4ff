/*
 * ViewModel for the call summary screen that holds the call fetcher, the analytics reporter and a
 * live phone call value across configuration changes.
 */
package callsummary;

import app.analytics.GatheringReporter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.ui.voice.CallFetcher;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class CallSummaryViewModel extends ViewModel {
    public final CallFetcher callFetcher;
    public final GatheringReporter interactions;
    public final MutableLiveData<PhoneCall> phoneCall;
    /**
     * Null until assigned.
     */
    public ConsumerSingleObserver observer;

    public CallSummaryViewModel(CallFetcher callFetcher, GatheringReporter gatheringReporter) {
        this.callFetcher = callFetcher;
        this.interactions = gatheringReporter;
        this.phoneCall = new MutableLiveData<>();
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // When the ViewModel is cleared, a pending subscription is disposed so its result is no
        // longer delivered.
        ConsumerSingleObserver resultObserver = this.observer;
        if (resultObserver != null) {
            DisposableHelper.dispose(resultObserver);
        }
    }
}
