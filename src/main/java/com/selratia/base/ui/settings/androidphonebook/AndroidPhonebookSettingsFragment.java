/*
 * Shows the phone-contacts settings screen, inflated from XML, with an integration toggle and an
 * import row that both report to PhonebookSettingsListener. Between onStart and onStop it combines
 * the integration setting with the contacts-permission state and delivers the result to a
 * PhonebookSettingsListener on the cache scheduler. Activity results and values pushed into
 * quameLixClicks go through the two CachedFetcher processors. Every subscription goes into one
 * CompositeDisposable that onStop clears, so each onStart builds fresh ones. The schedulers, model
 * and processor fields must be assigned before onStart, or it throws.
 */
package com.selratia.base.ui.settings.androidphonebook;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.util.CachedValues;

import contacts.ContactsModel;

import app.list.filters.DelegatingFunction;

import kotlin.jvm.internal.Intrinsics;

import app.lambdas.DispatchLambda;

import app.settings.state.SettingsStateFunction;

import app.settings.phonebook.ContactsPermissionChecker;
import app.settings.phonebook.PhonebookSettingsFragmentBase;
import app.settings.phonebook.PhonebookSettingsListener;

import app.products.ProductCallbackAdapter;

import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.onboarding.MultiCallback;

import app.settings.state.SettingsLoadingView;

public final class AndroidPhonebookSettingsFragment extends PhonebookSettingsFragmentBase {
    /**
     * Supplies the cache scheduler that state is observed on; onStart throws
     * UninitializedPropertyAccessException while this is null.
     */
    public DataSourceProvider schedulers;
    /**
     * Holds each subscription made in onStart; clear() in onStop disposes them but keeps the
     * container usable for the next onStart.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A PublishSubject keeps nothing for later, so a result pushed while onStart's subscription is
     * absent is lost.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> contactsIntegrationResults = io.reactivex.subjects.PublishSubject.create();
    /**
     * Switch-mapped through quameLixClicksProcessor in onStart; like the other subject, it drops
     * values sent with no subscriber.
     */
    public final io.reactivex.subjects.PublishSubject<Object> quameLixClicks = io.reactivex.subjects.PublishSubject.create();
    public CachedFetcher contactsIntegrationChangesProcessor;
    public CachedFetcher quameLixClicksProcessor;
    /**
     * Created in onViewCreated and left showing its loading state.
     */
    public SettingsLoadingView viewHelper;
    /**
     * Its delegate is cast to ContactsModel in onStart, so a delegate of another type throws
     * ClassCastException there.
     */
    public MultiCallback model;

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // The XML must be inflated first, since findPreference only finds keys declared in
        // R.xml.settings_android_phonebook.
        setPreferencesFromResource(R.xml.settings_android_phonebook, str);
        // Both preferences get their own listener bound to this fragment. The integration toggle
        // gets the change listener and the import row the click listener.
        findPreference("enable_contact_integration").setOnPreferenceChangeListener(new PhonebookSettingsListener(this));
        findPreference("import_contacts_from_phone").setOnPreferenceClickListener(new PhonebookSettingsListener(this));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(R.string.settings_android_contact_book);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Maps activity results to integration decisions: request 1 with RESULT_OK emits true and
        // request 2 with RESULT_OK emits false. Any other result code for 1 or 2 is dropped, and
        // other request codes go to the superclass.
        io.reactivex.subjects.PublishSubject<Boolean> resultSubject = this.contactsIntegrationResults;
        if (requestCode != 1) {
            if (requestCode != 2) {
                super.onActivityResult(requestCode, resultCode, intent);
            } else if (resultCode == Activity.RESULT_OK) {
                resultSubject.onNext(Boolean.FALSE);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            resultSubject.onNext(Boolean.TRUE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MultiCallback multiCallback = this.model;
        if (multiCallback == null) {
            // A null field here means injection never ran. Intrinsics.l throws, and the throw null after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        ContactsModel delegate = (ContactsModel) multiCallback.delegate;
        // Turns the v1 integration-setting observable into a v2 Flowable, maps each value through
        // the delegate, and subscribes on the delegate's scheduler.
        io.reactivex.Flowable integrationFlow = RxJavaInterop.toV2Flowable(delegate.integrationSettings.observeValue()).map(new ProductCallbackAdapter(21, delegate)).subscribeOn(delegate.scheduler());
        io.reactivex.functions.Function callback = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate handler = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // Identity key plus equality predicate makes this a plain distinctUntilChanged, so true,
        // true, false reaches combineLatest as true, false.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctIntegrationFlow = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(integrationFlow, callback, handler);
        io.reactivex.Flowable permissionsFlow = CachedValues.createPermissions.changesCompletable().map(new DelegatingFunction(13, ContactsPermissionChecker.instance));
        // combineLatest emits only once both the integration and permission flows have each
        // emitted, then again on every later change from either.
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(distinctIntegrationFlow, new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(permissionsFlow, callback, handler), new SettingsStateFunction(22));
        Intrinsics.checkNotNullExpressionValue(combined, "combineLatest(...)");
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // delayError is false, so an error is delivered on the cache scheduler ahead of any items
        // still queued.
        io.reactivex.disposables.Disposable settingsSubscription = ObservableExtensionsKt.subscribeTo(combined.observeOn(dataSourceProvider.getCache(), false, io.reactivex.Flowable.bufferSize()), new PhonebookSettingsListener(this));
        RxUtils.addDisposable(this.disposables, settingsSubscription);
        CachedFetcher cachedFetcher = this.contactsIntegrationChangesProcessor;
        if (cachedFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactsIntegrationChangesProcessor");
            throw null;
        }
        io.reactivex.BackpressureStrategy latest = io.reactivex.BackpressureStrategy.LATEST;
        // The v2 subject becomes a v1 Observable with LATEST backpressure, so a slow consumer sees
        // only the newest pending value.
        rx.Observable observable = RxUtils.toObservableWithStrategy(this.contactsIntegrationResults, latest);
        FragmentActivity activity = getActivity();
        // With no attached activity a BooleanSubscription stands in, so nothing is processed but
        // the disposables bookkeeping stays the same. switchMap drops the previous inner stream
        // when a new result arrives.
        rx.Subscription integrationSubscription = activity == null ? new rx.subscriptions.BooleanSubscription() : observable.switchMap(new DelegatingFunction(16, new DispatchLambda(9, cachedFetcher, activity))).subscribe(new DelegatingFunction(17, new DispatchLambda(10, cachedFetcher, this))::callAction);
        RxUtils.addDisposable(this.disposables, RxJavaInterop.toV2Disposable(integrationSubscription));
        CachedFetcher cachedFetcher2 = this.quameLixClicksProcessor;
        if (cachedFetcher2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quameLixClicksProcessor");
            throw null;
        }
        // Same pattern for quameLixClicks, but with no activity check, since this processor is
        // given the fragment rather than the activity.
        rx.Subscription importSubscription = RxUtils.toObservableWithStrategy(this.quameLixClicks, latest).switchMap(new DelegatingFunction(14, cachedFetcher2)).subscribe(new DelegatingFunction(15, new DispatchLambda(8, cachedFetcher2, this))::callAction);
        RxUtils.addDisposable(this.disposables, RxJavaInterop.toV2Disposable(importSubscription));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Disposes this start's subscriptions so none outlive the visible period.
        this.disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The helper is rebuilt for every new view, because it wraps the view it is given.
        SettingsLoadingView settingsLoadingView = new SettingsLoadingView(view);
        this.viewHelper = settingsLoadingView;
        settingsLoadingView.setLoading(true);
    }
}
