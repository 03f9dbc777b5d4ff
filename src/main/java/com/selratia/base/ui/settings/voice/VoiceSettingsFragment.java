/*
 * Voice settings screen with a voice_enabled switch. It sets its title when the activity is
 * created and shows a loading state once the view exists. On each start it builds two reactive
 * pipelines and puts their disposables into one composite, which onStop clears. In the first
 * pipeline, values emitted on voiceEnabledSubject pass a permission filter and then reach a
 * VoiceSettingsStateHandler. In the second, the stored voice preference is combined with a cached
 * tracking record and fed to two VoiceSettingsListener callbacks. The injected fields must be set
 * before onStart, or it throws.
 */
package com.selratia.base.ui.settings.voice;

import android.os.Bundle;
import android.view.View;

import app.analytics.GatheringReporter;

import rx.Observable;
import rx.Subscription;

import app.mapcluster.DelegatingCallback;

import com.selratia.base.R;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.LocalizedNumberFormatter;

import filter.ui.MultiFunction;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionType;

import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.voice.VoicePreferences;

import app.settings.state.SettingsLoadingView;

import app.shared.DataHolder2;

import app.settings.voice.VoiceSettingsDependencies;
import app.settings.voice.VoiceSettingsHiltFragment;
import app.settings.voice.VoiceSettingsListener;
import app.settings.voice.VoiceSettingsStateHandler;

import io.reactivex.internal.operators.flowable.FlowableSkip;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class VoiceSettingsFragment extends VoiceSettingsHiltFragment {
    public VoiceSettingsDependencies voiceSettingsChangesProcessor;
    public DataHolder2 voiceSettingsModel;
    public final LocalizedNumberFormatter currency = CurrencyFormats.currencyFormat("USD");
    public DataSourceProvider schedulers;
    public GatheringReporter settingsStore;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A PublishSubject keeps no past values, so only emissions made after onStart subscribes reach
     * the handler.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> voiceEnabledSubject = io.reactivex.subjects.PublishSubject.create();
    public SettingsLoadingView progressController;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_voice, rootKey);
        // Index 0 handles switch changes. Indices 1 and 2 serve the stream subscriptions made in
        // onStart.
        findPreference("voice_enabled").setOnPreferenceChangeListener(new VoiceSettingsListener(this, 0));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requireActivity().setTitle(R.string.settings_voice_title);
    }

    @Override
    public final void onStart() {
        super.onStart();
        VoiceSettingsDependencies voiceSettingsChangesProcessor2 = this.voiceSettingsChangesProcessor;
        // Throws UninitializedPropertyAccessException if injection has not set this field. The
        // same check guards voiceSettingsModel and schedulers below.
        if (voiceSettingsChangesProcessor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceSettingsChangesProcessor");
            throw null;
        }
        // Bridges the RxJava 2 subject to an RxJava 1 Observable. LATEST keeps only the newest
        // value when downstream is slow: for true then false in quick succession, only false may
        // arrive.
        Observable observable = RxUtils.toObservableWithStrategy(this.voiceEnabledSubject, io.reactivex.BackpressureStrategy.LATEST);
        // Emissions pass through permissionState.filterOutEnable for PermissionType.VOICE before
        // the handler sees them.
        Observable permittedObservable = voiceSettingsChangesProcessor2.permissionState.filterOutEnable(observable, PermissionType.VOICE);
        VoiceSettingsStateHandler stateHandler = new VoiceSettingsStateHandler(voiceSettingsChangesProcessor2, this);
        Subscription subscription = permittedObservable.subscribe(new DelegatingCallback(2, stateHandler)::call);
        // Wraps the RxJava 1 subscription as a v2 Disposable, so the one composite can cancel both
        // kinds of subscription in onStop.
        io.reactivex.disposables.Disposable disposable = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Disposable(subscription);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        compositeDisposable.add(disposable);
        DataHolder2 model = this.voiceSettingsModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceSettingsModel");
            throw null;
        }
        // combineLatest emits only after both sources have produced a value. After that it emits
        // again whenever either source changes, merging the latest pair with MultiFunction(12).
        io.reactivex.Flowable combinedFlowable = io.reactivex.Flowable.combineLatest(RxJavaInterop.toV2Flowable(((VoicePreferences) model.first).voiceEnabled.observeValue()), CachedValues.firstTrackingRecord.changesCompletable(), new MultiFunction(12));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        combinedFlowable.getClass();
        io.reactivex.functions.BiPredicate equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // Drops consecutive equal combined values. Upstream work is subscribed on the primary
        // scheduler taken from model.second.
        io.reactivex.Flowable distinctFlowable = new FlowableDistinctUntilChanged<>(combinedFlowable, identity, equality).subscribeOn(((DataSourceProvider) model.second).getPrimary());
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // Results are observed on the cache scheduler and shared with publishReplay, so both
        // subscribers below read one upstream.
        io.reactivex.Flowable sharedFlowable = ObservableExtensionsKt.publishReplay(distinctFlowable.observeOn(dataSourceProvider.getCache(), false, io.reactivex.Flowable.bufferSize()));
        // Listener 1 receives every distinct combined value, including the first.
        compositeDisposable.add(ObservableExtensionsKt.subscribeTo(sharedFlowable, new VoiceSettingsListener(this, 1)));
        io.reactivex.Flowable voiceEnabledFlowable = sharedFlowable.map(new DelegatingCallback(3, ItemValueExtractor.INSTANCE));
        FlowableDistinctUntilChanged distinctVoiceEnabled = new FlowableDistinctUntilChanged<>(voiceEnabledFlowable, identity, equality);
        // Keeps only the voiceEnabled flag, drops repeats, then skips the first value. For the
        // values true, true, false, listener 2 sees only false, so it reacts to real changes after
        // the initial state.
        compositeDisposable.add(ObservableExtensionsKt.subscribeTo(new FlowableSkip<>(distinctVoiceEnabled, 1L), new VoiceSettingsListener(this, 2)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unlike dispose, clear leaves the composite reusable, so the next onStart can add fresh
        // subscriptions to it.
        this.disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.progressController = new SettingsLoadingView(view);
        // The screen starts in the loading state each time its view is created.
        this.progressController.setLoading(true);
    }
}
