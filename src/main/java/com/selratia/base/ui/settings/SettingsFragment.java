/*
 * Shows the settings preference screen and keeps it updated while the fragment is started.
 * onCreatePreferences inflates the preference XML and attaches click actions by preference key.
 * onViewCreated makes the loading view binder in its loading state. onStart builds one reactive
 * pipeline from the nine sources of the SettingsModel, combines their latest values into a single
 * settings state, and subscribes on the provider's cache scheduler, handing each state to a
 * FunctionWrapper that holds this fragment. onStop disposes that subscription, and
 * onActivityResult starts LogoutService when request 1 returns RESULT_OK.
 */
package com.selratia.base.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import app.consent.MapsConsentStateModel;
import androidx.preference.Preference;

import app.dispatch.CallbackDispatcher;

import rx.Observable;

import translations.Language;

import app.notes.filters.NoteFiltersReducer;

import com.selratia.base.R;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.feeder.provider.MobileEmailStatusFunction;
import com.selratia.base.overmind.LogoutService;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ResettableSupplier;
import com.selratia.base.util.SharedPreferencesGetLong;
import com.google.common.collect.ImmutableList;

import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import app.shared.DataHolder2;

import app.lambdas.OnboardingMapper;

import app.map.RxFunctionWrapper;

import app.engage.DispatchingFunction;

import app.perf.log.Preconditions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import app.onboarding.MultiCallback;

import optional.Absent;
import optional.Optional;
import app.settings.state.SettingsStateFunction;

import analytics.Analytics;

import app.bookings2.FunctionWrapper;

import app.settings.state.ActiveStatusQuery;
import app.settings.state.SyncDependencies;
import app.settings.state.HiltPreferenceFragment;
import app.settings.state.LogoutSettingItem;
import app.settings.state.ProductsNavigationAction;
import app.settings.state.MetadataSyncDependencies;
import app.settings.state.DeletedFlagQuery;
import app.settings.state.SettingsNavigationAction;
import app.settings.state.SettingsLoadingView;
import app.settings.state.SettingsModel;
import app.settings.state.SettingsStateFunction;
import app.settings.state.SyncStatusStore;

import app.api.ComposeEmailSection;

import kotlin.Unit;

import rx.internal.operators.OperatorOnBackpressureLatest;

import app.currency2.CurrencySettingsMapper;
import app.currency2.CurrencyActionFunction;

import app.emailsettings.EmailSettingsMetadata;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import app.sync4.CrossProcessSyncStorage;

import actionbar.AppStores;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.RuleBasedInstantFormatter;
import app.timeformat.ZoneClock;

import app.features.BooleanMetadataStorer;

import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableHide;

public final class SettingsFragment extends HiltPreferenceFragment {
    /**
     * Assigned once in the constructor and final afterwards.
     */
    public final RuleBasedInstantFormatter dateFormatter;
    /**
     * Must be assigned before a logout result arrives; onActivityResult throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public Analytics analytics;
    public ConnectivityMonitor networkInfoProvider;
    /**
     * Must be assigned before onStart, which throws if it is null and takes its cache scheduler
     * for the subscription.
     */
    public DataSourceProvider schedulers;
    /**
     * Must be assigned before onStart; every input stream of the settings pipeline is taken from
     * its fields.
     */
    public SettingsModel settingsModel;
    /**
     * Non-null only between onStart and onStop, which disposes it and sets it back to null.
     */
    public Disposable subscription;
    public SyncForcer syncForcer;
    /**
     * Assigned in onViewCreated, once for each created view.
     */
    public SettingsLoadingView viewBinder;

    public SettingsFragment() {
        ZoneClock clock = ZoneClock.DEFAULT;
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        // Six registrations share the same clock and builder, from MINUTE through THIS_YEAR. The
        // list built from them keeps this order.
        DispatchingFunction.registerHandler(DateBucket.MINUTE, DatePattern.JUST_NOW, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.HOUR, DatePattern.MINUTES_AGO, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.HOURS_AGO, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.YESTERDAY, DatePattern.YESTERDAY, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, clock, builder);
        DispatchingFunction.registerHandler(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, clock, builder);
        DatePattern fallbackPattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY;
        // The INFINITY bucket with the full year, month-name and day pattern is passed separately
        // as the fallback rule, not as part of the built list.
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, fallbackPattern, clock);
        dateFormatter = new RuleBasedInstantFormatter(builder.build(), fallbackRule);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every key used below must exist in this XML, because the result of findPreference is
        // dereferenced without a null check.
        setPreferencesFromResource(R.xml.settings, rootKey);
        setClickAction("voice", new SettingsNavigationAction(this, 6));
        setClickAction("sync_status", new SettingsNavigationAction(this, 7));
        setClickAction("logout", new SettingsNavigationAction(this, 8));
        Language language = Preconditions.getSelectedLanguage(requireContext());
        Preference localePreference = findPreference("locale");
        // With the custom language selected, the locale row is hidden and gets no click action.
        // Otherwise its summary shows the display name of the selected language.
        if (Language.SBG_CUSTOM_LANGUAGE == language) {
            localePreference.setVisible(false);
        } else {
            setClickAction("locale", new SettingsNavigationAction(this, 14));
            localePreference.setSummary(localePreference.getContext().getString(language.getDisplayNameRes()));
        }
        setClickAction("calendars", new SettingsNavigationAction(this, 9));
        setClickAction("products", new ProductsNavigationAction(this));
        setClickAction("get_help", new SettingsNavigationAction(this, 10));
        setClickAction("privacy_policy", new SettingsNavigationAction(this, 11));
        setClickAction("feedback", new SettingsNavigationAction(this, 12));
        setClickAction("documents", new SettingsNavigationAction(this, 13));
        setClickAction("android_phonebook", new SettingsNavigationAction(this, 0));
        setClickAction("calls_and_text", new SettingsNavigationAction(this, 1));
        setClickAction("currency", new SettingsNavigationAction(this, 2));
        setClickAction("maps", new SettingsNavigationAction(this, 3));
        setClickAction("notifications", new SettingsNavigationAction(this, 4));
        setClickAction("google_maps", new SettingsNavigationAction(this, 5));
        findPreference("build_version").setSummary("5.41.0");
    }

    public final void setClickAction(String key, Function0<Unit> action) {
        // FunctionAdapter turns the no-argument action into the preference's click listener; the
        // key must name an existing preference.
        findPreference(key).setOnPreferenceClickListener(new FunctionAdapter(5, action));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(R.string.settings);
        Absent absent = Absent.INSTANCE;
        Context context = requireContext();
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's homeAsUpIndicator attribute with references followed, so resourceId
        // is the drawable the theme points to, or 0 if the value is not a resource.
        context.getTheme().resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true);
        int resourceId = typedValue.resourceId;
        AppStores.requireActionBar(this).setHomeAsUpIndicator(resourceId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with RESULT_OK triggers logout; any other result goes only
        // to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Context context = requireContext();
            int logoutJobId = LogoutService.NO_FLAGS;
            // Starts the logout service first, then sends the logout item to analytics along with
            // the hosting activity.
            context.startService(new Intent(context, LogoutService.class));
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.dispatch(LogoutSettingItem.INSTANCE, requireActivity());
            } else {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new pipeline is built on every start and disposed on every stop, so nothing is
        // observed while the fragment is stopped.
        SettingsModel model = settingsModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsModel");
            throw null;
        }
        DataHolder2 voiceSource = model.voiceSource;
        // voiceSource is a pair. Its first value gives the voice feature stream; its second is
        // another pair holding the context and the VoiceUserChecks used below.
        TwilioStatus twilioStatus = (TwilioStatus) voiceSource.first;
        ResettableSupplier<com.google.common.base.Optional<VoicePreference>> voicePreferences = CachedValues.firstTrackingRecord;
        Observable voicePreferencesChanges = voicePreferences.observe();
        Observable voiceFeatureState = twilioStatus.settings.observeFeature(ComposeEmailSection.VOICE);
        NoteFiltersReducer voiceAvailability = new NoteFiltersReducer(3, twilioStatus);
        // Voice availability emits once both the cached voice preferences and the voice feature
        // flag have emitted, and again when either changes. The RxJava 1 result is then converted
        // to an RxJava 2 Flowable.
        Flowable voiceAvailable = RxJavaInterop.toV2Flowable(
                Observable.combineLatest(voicePreferencesChanges, voiceFeatureState, new RxFunctionWrapper(voiceAvailability, 27)));
        DataHolder2 telephonySource = (DataHolder2) voiceSource.second;
        // Without the telephony system feature, the GSM stream is a constant false, so voiceState
        // still emits once voiceAvailable does.
        boolean hasTelephony = CursorHelpers.hasSystemFeature((Context) telephonySource.first, "android.hardware.telephony");
        // These two helpers configure every FlowableDistinctUntilChanged below to drop any value
        // that equals the one before it.
        io.reactivex.functions.BiPredicate equalsPredicate = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        Flowable gsmIntegration;
        if (hasTelephony) {
            VoiceUserChecks voiceUserChecks = (VoiceUserChecks) telephonySource.second;
            // Function object for VoiceUserChecks.hasGsmIntegration, applied to each
            // voice-preferences emission; repeated results are then dropped.
            CallActionsFunction hasGsmIntegration = new CallActionsFunction(1, voiceUserChecks, VoiceUserChecks.class, "hasGsmIntegration",
                    "hasGsmIntegration(Lcom/selratia/base/api/model/VoicePreferences;)Z", 0, 1);
            Flowable voicePreferencesFlow = voicePreferences.changesCompletable();
            ContactEditLambda gsmCheck = new ContactEditLambda(hasGsmIntegration);
            Flowable gsmFlow = voicePreferencesFlow.map(new app.adapters.FunctionAdapter(12, gsmCheck));
            gsmIntegration = new FlowableDistinctUntilChanged<>(gsmFlow, identity, equalsPredicate);
        } else {
            gsmIntegration = Flowable.just(Boolean.FALSE);
        }
        Flowable voiceState = Flowable.combineLatest(voiceAvailable, gsmIntegration, new SettingsStateFunction(13));
        Intrinsics.checkNotNullExpressionValue(voiceState, "combineLatest(...)");
        SyncStatusStore syncStatusSource = model.syncStatusSource;
        OperatorOnBackpressureLatest<Object> backpressureLatest = OperatorOnBackpressureLatest.instance();
        // Sync status updates go through onBackpressureLatest, so a slow consumer gets the newest
        // status instead of a backlog.
        Flowable syncStatus = RxJavaInterop.toV2Flowable(syncStatusSource.syncStatusHandler.statusUpdates.lift(backpressureLatest));
        SharedPreferences preferences = syncStatusSource.sharedPreferences;
        Long defaultValue = 0L;
        SharedPreferencesGetLong getLong = SharedPreferencesGetLong.GET_LONG;
        // Stream over the sync shared preferences with a default of 0L.
        // BackpressureStrategy.LATEST keeps only the newest pending value, and repeats are dropped
        // before it is combined with the status.
        Flowable storedValue = Flowable.create(new CallbackDispatcher(preferences, defaultValue), BackpressureStrategy.LATEST);
        Flowable syncState = Flowable.combineLatest(syncStatus, new FlowableDistinctUntilChanged<>(storedValue, identity, equalsPredicate),
                new SettingsStateFunction(16));
        Intrinsics.checkNotNullExpressionValue(syncState, "combineLatest(...)");
        SyncDependencies contentStateSource = model.contentStateSource;
        Uri[] uris = new Uri[1];
        // The one-element URI array is filled inside the null check, so the calendars URI is
        // stored and checked in one step.
        Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.CalendarsUri.CONTENT_URI, "CONTENT_URI");
        Flowable contentChanges = contentStateSource.store.observeUris(uris, false);
        Unit unit = Unit.INSTANCE;
        // startWith(Unit) makes the query below run once right away instead of waiting for the
        // first content change.
        Flowable contentChangesWithStart = contentChanges.startWith(unit);
        Scheduler cacheScheduler = contentStateSource.syncer.getCache();
        int bufferSize = Flowable.bufferSize();
        // Moves the mapping that follows onto the scheduler returned by the syncer's getCache.
        Flowable contentOnCache = contentChangesWithStart.observeOn(cacheScheduler, false, bufferSize);
        ActiveStatusQuery contentStateMapper = new ActiveStatusQuery(contentStateSource);
        Flowable contentStates = contentOnCache.map(new FunctionWrapper(26, contentStateMapper));
        FlowableDistinctUntilChanged contentState = new FlowableDistinctUntilChanged<>(contentStates, identity, equalsPredicate);
        MetadataSyncDependencies productsSource = model.productsSource;
        // Products access pairs the products feature flag with the account metadata check; both
        // are converted from RxJava 1.
        Flowable productsAccess = Flowable.combineLatest(
                RxJavaInterop.toV2Flowable(productsSource.metadataSyncer.observeFeature(ComposeEmailSection.PRODUCTS)),
                RxJavaInterop.toV2Flowable(productsSource.booleanMetadataStorer.check(BooleanMetadataStorer.Feature2.SBG_ACCOUNT)),
                new SettingsStateFunction(15));
        Intrinsics.checkNotNullExpressionValue(productsAccess, "combineLatest(...)");
        Flowable uiEnabled = CachedValues.uiEnabled.changesCompletable();
        Uri[] productUris = new Uri[1];
        Intrinsics.checkNotNullExpressionValue(productUris[0] = ProviderContract.ProductTemplatesUri.CONTENT_URI, "CONTENT_URI");
        // Same pattern as the calendars stream: emit once at start, then re-query on each
        // product-templates change on the cache scheduler.
        Flowable productChanges = productsSource.store.observeUris(productUris, false).startWith(unit)
                .observeOn(productsSource.syncer.getCache(), false, bufferSize);
        DeletedFlagQuery productsStateMapper = new DeletedFlagQuery(productsSource);
        Flowable productStates = productChanges.map(new FunctionWrapper(27, productsStateMapper));
        // Combines access, UI-enabled and the deduplicated product state. The combined value is
        // deduplicated again so an unchanged combination does not reach the screen.
        Flowable productsCombined = Flowable.combineLatest(productsAccess, uiEnabled,
                new FlowableDistinctUntilChanged<>(productStates, identity, equalsPredicate), new SettingsStateFunction(14));
        FlowableDistinctUntilChanged productsState = new FlowableDistinctUntilChanged<>(productsCombined, identity, equalsPredicate);
        FlowableDistinctUntilChanged activeClients = model.activeClientsSource.observeDocumentsSize();
        EngageAccountPreferencesHolder accountPreferences = model.accountPreferences;
        Flowable currencyCodes = CachedValues.currencyCode.changesCompletable();
        CurrencySettingsMapper currencyMapper = new CurrencySettingsMapper(accountPreferences);
        // Each currency-code change is mapped through the account preferences, and equal
        // consecutive results are dropped.
        Flowable currencySettings = currencyCodes.map(new sd.FunctionWrapper(currencyMapper, 20));
        FlowableDistinctUntilChanged currencyState = new FlowableDistinctUntilChanged<>(currencySettings, identity, equalsPredicate);
        EmailSettingsMetadata mobileEmailSource = model.mobileEmailSource;
        Flowable mobileEmailDisabled = RxJavaInterop.toV2Flowable(
                mobileEmailSource.metadataStorer.check(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE));
        Flowable distinctMobileEmailDisabled = new FlowableDistinctUntilChanged<>(mobileEmailDisabled, identity, equalsPredicate);
        MobileEmailStatusFunction mobileEmailStatus = new MobileEmailStatusFunction(mobileEmailSource);
        // With switchMap, each change of the disable-mobile-email flag replaces the inner status
        // stream, so statuses for the old flag value stop arriving.
        Flowable mobileEmailState = distinctMobileEmailDisabled.switchMap(new app.adapters.FunctionAdapter(4, mobileEmailStatus));
        Intrinsics.checkNotNullExpressionValue(mobileEmailState, "switchMap(...)");
        MultiCallback onboardingSource = model.onboardingSource;
        Flowable onboardingChanges = CachedValues.currentUser.changesCompletable();
        // Unlike the other sources, current-user changes are only hidden, not deduplicated, so
        // every emission is mapped.
        Flowable onboardingFlow = new FlowableHide<>(onboardingChanges);
        OnboardingMapper onboardingMapper = new OnboardingMapper(23, onboardingSource);
        Flowable onboardingState = onboardingFlow.map(new FunctionWrapper(25, onboardingMapper));
        CrossProcessSyncStorage notesSource = model.notesSource;
        // The notes source's delegate must be a MapsConsentStateModel, or this cast throws
        // ClassCastException.
        FlowableDistinctUntilChanged notesDivision = ((MapsConsentStateModel) notesSource.delegate).observeConsent();
        Flowable distinctNotesDivision = new FlowableDistinctUntilChanged<>(notesDivision, identity, equalsPredicate);
        CurrencyActionFunction notesVisibilityMapper = new CurrencyActionFunction(17, notesSource);
        Flowable notesVisibility = distinctNotesDivision.map(new app.adapters.FunctionAdapter(24, notesVisibilityMapper));
        FlowableDistinctUntilChanged notesState = new FlowableDistinctUntilChanged<>(notesVisibility, identity, equalsPredicate);
        io.reactivex.functions.Function9 settingsStateFunction = new SettingsStateFunction(0, model);
        // Nothing is emitted until all nine sources have emitted at least once; after that, any
        // source change builds a new state with SettingsStateFunction and the model. For example,
        // a device without telephony still reaches this point, since its GSM stream emits false
        // immediately.
        Flowable settingsState = Flowable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(settingsStateFunction), voiceState, syncState,
                contentState, productsState, activeClients, currencyState, mobileEmailState, onboardingState, notesState);
        Intrinsics.checkNotNullExpressionValue(settingsState, "combineLatest(...)");
        DataSourceProvider schedulerProvider = schedulers;
        if (schedulerProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // States are observed on the provider's cache scheduler and passed to the FunctionWrapper
        // around this fragment, and the disposable is kept for onStop.
        subscription = RxUtils.subscribe(settingsState.observeOn(schedulerProvider.getCache(), false, bufferSize),
                new FunctionWrapper(29, this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        Disposable disposable = this.subscription;
        // Disposing ends every upstream source at once. Clearing the field afterwards means a
        // repeated onStop finds null and does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
        this.subscription = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        (this.viewBinder = new SettingsLoadingView(view)).setLoading(true);
    }
}
