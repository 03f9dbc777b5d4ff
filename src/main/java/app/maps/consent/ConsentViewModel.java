/*
 * Exposes the stored maps consent as LiveData. The constructor subscribes to the session's consent
 * stream and forwards each value into result, and onCleared ends that subscription.
 */
package app.maps.consent;

import analytics.Analytics;

import app.consent.MapsConsentStateModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.feed.ui.CallbackAdapter;

import com.selratia.base.ui.voice.CallActionsFunction;

import app.consent.MapsConsent;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;

public final class ConsentViewModel extends ViewModel {
    public final MapsConsentStateModel session;
    public final Analytics analytics;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<MapsConsent> result;

    public ConsentViewModel(MapsConsentStateModel session, Analytics analytics) {
        super();
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.session = session;
        this.analytics = analytics;

        Flowable response = session.observeConsent();
        MutableLiveData<MapsConsent> liveData = new MutableLiveData<>();
        // Each emitted value is passed to liveData.postValue, which may be called off the main
        // thread. Observers see only the latest value posted before the main thread runs.
        RxUtils.addDisposable(disposables,
                response.subscribe(new CallbackAdapter(26,
                    new CallActionsFunction(1, liveData, MutableLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 0, 7))
                ));
        result = liveData;
    }

    @Override
    public final void onCleared() {
        // Without this call, the subscription would keep the ViewModel and its LiveData alive
        // after the screen is gone.
        disposables.dispose();
    }
}
