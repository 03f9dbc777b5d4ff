/*
 * Looks up the callable phone numbers for a contact or lead URI and publishes them once, wrapped
 * in a SingleUseGuard, on phoneNumbers. loadPhoneNumbers cancels any earlier lookup through the
 * shared CompositeDisposable before starting a new one. onCleared disposes it, so no lookup
 * outlives the view model.
 */
package conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.telephony.TelephonyDependencies;

import app.dispatch2.DispatchLambda;
import app.once.SingleUseGuard;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import java.util.List;

public final class NewConversationViewModel extends ViewModel {

    public final DataSourceProvider lookupUseCase;
    /**
     * Each emission is wrapped so the observer acts on it at most once, even when LiveData
     * delivers the last value again to an observer that subscribes anew.
     */
    public final androidx.lifecycle.MutableLiveData<SingleUseGuard<CallableNumbersData>> phoneNumbers;
    public final TelephonyDependencies telephonyClient;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public NewConversationViewModel(DataSourceProvider lookupUseCase, TelephonyDependencies telephonyClient) {
        this.lookupUseCase = lookupUseCase;
        this.telephonyClient = telephonyClient;
        this.phoneNumbers = new androidx.lifecycle.MutableLiveData<>();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void loadPhoneNumbers(Uri uri) {
        final io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        // Clearing first keeps only the latest call's lookup alive, so a slower earlier lookup
        // cannot publish over a newer one.
        compositeDisposable.clear();

        TelephonyDependencies telephony = this.telephonyClient;
        Uri[] observedUris = new Uri[5];
        observedUris[0] = ProviderContract.ContactPhoneNumbers.CONTENT_URI;
        observedUris[1] = ProviderContract.LeadPhoneNumbers.CONTENT_URI;
        observedUris[2] = ProviderContract.ContactUris.CONTENT_URI;
        observedUris[3] = ProviderContract.EntityPhoneNumbers.CONTENT_URI;
        observedUris[4] = ProviderContract.CompanyPhoneNumbers.CONTENT_URI;
        // Watches five phone number and contact tables; startWith emits once immediately, so a
        // lookup runs without waiting for a change.
        io.reactivex.Flowable changes = telephony.dataStore.observeUris(observedUris, false).startWith(Unit.INSTANCE).observeOn(telephony.repository.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        DispatchLambda lookup = new DispatchLambda(12, telephony, uri);
        CallbackAdapter callbackAdapter = new CallbackAdapter(8, lookup);
        io.reactivex.internal.operators.flowable.FlowableMap lazyFlowable = new io.reactivex.internal.operators.flowable.FlowableMap<>(changes, callbackAdapter);

        final class ResultHandler extends Lambda implements Function1 {

            ResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object t) {
                List numbers = (List) t;
                NewConversationViewModel.this.phoneNumbers.setValue(new SingleUseGuard<>(new CallableNumbersData(uri, numbers)));
                return Unit.INSTANCE;
            }
        }
        // elementAt index 0 takes only the first mapped element, the one triggered by startWith,
        // so each call publishes one result; it is delivered on the scheduler from
        // lookupUseCase.getCache().
        RxUtils.addDisposable(compositeDisposable,
                RxUtils.subscribeConsumer(new io.reactivex.internal.operators.flowable.FlowableElementAtSingle<>(lazyFlowable, 0L, null).observeOn(this.lookupUseCase.getCache()), new ResultHandler()));
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
        super.onCleared();
    }
}
