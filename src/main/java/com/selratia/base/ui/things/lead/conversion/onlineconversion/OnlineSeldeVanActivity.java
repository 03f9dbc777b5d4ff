/*
 * Activity that shows a waiting screen while a lead is converted online and then closes itself
 * according to the outcome. Its view model is obtained through a ViewModelLazy, which is fed by
 * producers for the store, the factory (Hilt's default from the base class) and the creation
 * extras. onCreate reads the OnlineConversionInput from the intent and starts the conversion once
 * per view model, turning the lead's remote id into the conversion request on the view model's
 * secondary scheduler. onStart subscribes to the view model's stateSubject and onStop disposes
 * that subscription, so conversion states are handled only while the activity is started.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import app.currency2.CurrencyActionFunction;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.Observable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import io.reactivex.Single;
import app.rxadapters.FunctionAdapter;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleFlatMap;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.Optional;

public final class OnlineSeldeVanActivity extends Hilt_OnlineSeldeVanActivity {
    public static final int DEFAULT_RESULT;
    /**
     * Holds the state subscription from onStart; it is null whenever the activity is stopped.
     */
    public Disposable resultDisposable;
    /**
     * Lazy, so none of the producers run until getValue is first called in onCreate or onStart,
     * after the activity has been attached.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_RESULT = 0;
    }

    public OnlineSeldeVanActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return OnlineSeldeVanActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = OnlineSeldeVanActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CreationExtras defaultViewModelCreationExtras = OnlineSeldeVanActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        // Safe to build in the constructor because the store, factory and extras producers are
        // only invoked later, when the value is first requested.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OnlineSeldeVanViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.selratia.base.R.layout.activity_waiting_for_online_search_result);
        setTitle(com.selratia.base.R.string.online_search_window_title_loading);
        OnlineSeldeVanViewModel onlineSeldeVanViewModel = (OnlineSeldeVanViewModel) this.viewModelLazy.getValue();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // A missing input is treated as a programming error that crashes the activity, not as a
        // case that cancels quietly.
        OnlineConversionInput onlineConversionInput = (OnlineConversionInput) intent.getParcelableExtra("ONLINE_CONVERSION_INPUT");
        if (onlineConversionInput == null) {
            throw new IllegalStateException("OnlineSeldeVanActivity created without input. Intent: " + intent);
        }
        // The conversion is started only once per view model, also across configuration changes.
        if (!onlineSeldeVanViewModel.conversionInProgress) {
            // Set before the work is subscribed rather than when it completes, so a recreation
            // that happens while the conversion is running does not start it again.
            onlineSeldeVanViewModel.conversionInProgress = true;
            long leadLocalId = onlineConversionInput.getLeadLocalId();
            EntityType type = EntityType.LEAD;
            Observable remoteIdObservable = onlineSeldeVanViewModel.seldeVanSettings.observeRemoteId(leadLocalId, type);
            Optional.Absent absent = Optional.Absent.INSTANCE;
            ObjectHelper.requireNonNull(absent, "defaultItem is null");
            // Emits the last remote id the observable produces, or Absent if it completes without
            // emitting, so the conversion only proceeds once the observable completes.
            ObservableLastSingle remoteIdSingle = new ObservableLastSingle<>(remoteIdObservable, absent);
            ConvertLeadFunction convertLeadFunction = new ConvertLeadFunction(onlineSeldeVanViewModel, onlineConversionInput);
            FunctionAdapter convertFunction = new FunctionAdapter(convertLeadFunction, 26);
            // The remote id (or Absent) is passed to ConvertLeadFunction to build the conversion
            // Single, and subscribeOn moves the id lookup and the conversion off the main thread.
            Single conversion = new SingleFlatMap<>(remoteIdSingle, convertFunction).subscribeOn(onlineSeldeVanViewModel.schedulers.getSecondary());
            CurrencyActionFunction successLambda = new CurrencyActionFunction(18, onlineSeldeVanViewModel);
            FunctionAdapter onSuccess = new FunctionAdapter(successLambda, 27);
            ConversionErrorConsumer conversionErrorConsumer = new ConversionErrorConsumer(onlineSeldeVanViewModel);
            FunctionAdapter onError = new FunctionAdapter(conversionErrorConsumer, 28);
            // Both callbacks hold the view model, so success and failure are reported back through
            // it rather than to this activity instance.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            conversion.subscribe(observer);
            // The observer is kept in the view model's disposables, not in the activity, so a
            // configuration change does not cut off a conversion that is still running.
            RxUtils.addDisposable(onlineSeldeVanViewModel.disposables, observer);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        OnlineSeldeVanViewModel onlineSeldeVanViewModel = (OnlineSeldeVanViewModel) this.viewModelLazy.getValue();
        // Binds the handler to this activity as its receiver; each state emitted is handled by
        // ResultDispatcher.invoke.
        ResultDispatcher resultDispatcher = new ResultDispatcher(1, this, OnlineSeldeVanActivity.class, "dispatchResult", "dispatchResult(Lcom/selratia/base/ui/things/lead/conversion/onlineconversion/SeldeVanResult;)V", 0);
        // Results are only listened to between onStart and onStop, so the activity is never
        // finished or started from while stopped; they come on the main thread, as the toasts need.
        this.resultDisposable = ObservableExtensionsKt.subscribeWith(onlineSeldeVanViewModel.stateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), resultDispatcher);
    }

    @Override
    public final void onStop() {
        // Disposing and nulling the subscription lets the next onStart subscribe afresh without
        // leaving an old observer attached.
        Disposable disposable = this.resultDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.resultDisposable = null;
        super.onStop();
    }
}
