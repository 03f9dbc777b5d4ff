/*
 * Keeps the map visit mode preferences in step with visits being enabled and maps consent. start
 * builds two RxJava pipelines from the visits-enabled stream of SettingsStream. The first switches
 * map visit mode on when consent is present and auto-triggering has not happened yet. The second
 * runs the FiltersCleaner and switches the mode off when visits become disabled. Both
 * subscriptions go into one CompositeSubscription that stop clears. Calling start twice without
 * stop in between adds a second copy of each pipeline.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;

import app.bookings2.FunctionWrapper;
import app.bookings2.ActionWrapper;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.selratia.base.util.BooleanPreference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mapsettings.PreferenceProperty;

import app.reactive.RxUtils;

import kotlin.Unit;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class MapsConsentSync implements ConsentLifecycle {
    /**
     * Run before map visit mode is written off when visits become disabled.
     */
    public final FiltersCleaner resetter;
    public final MapVisitModePreferences settings;
    public final MapsConsentProvider consentProvider;
    /**
     * Owns every subscription made in start and is shared by both pipelines, so stop releases them
     * together.
     */
    public final rx.subscriptions.CompositeSubscription disposables;

    public MapsConsentSync(FiltersCleaner headerSelector, SettingsStream settingsStream, MapVisitModePreferences mapVisitModePreferences, MapsConsentProvider mapsConsentProvider) {
        this.resetter = headerSelector;
        this.settings = mapVisitModePreferences;
        this.consentProvider = mapsConsentProvider;
        this.disposables = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final void start() {
        Observable visitsEnabled = SettingsStream.observe();
        OperatorDistinctUntilChanged distinct = OperatorDistinctUntilChanged.instance();
        Observable distinctVisitsEnabled = visitsEnabled.lift(distinct);
        // While visits are enabled, emits whether consent is given and map visit mode was not auto-triggered yet.
        final class ConsentLogic extends Lambda implements Function1 {
            public ConsentLogic() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNull(enabled);
                Observable result;
                // A false flag maps to an empty stream, so no combined value reaches the applier
                // until visits are enabled again.
                if (enabled) {
                    MapsConsentSync mapsConsentSync = MapsConsentSync.this;
                    Observable consent = mapsConsentSync.consentProvider.observeConsent();
                    OperatorDistinctUntilChanged distinctOperator = OperatorDistinctUntilChanged.instance();
                    Observable distinctConsent = consent.lift(distinctOperator);
                    MapVisitModePreferences preferences = mapsConsentSync.settings;
                    // The key is namespaced by the preferences object's buildKey before it is read
                    // from that object's SharedPreferences.
                    String key = preferences.buildKey("com.selratia.base.maps.configutarion.settings.AUTOTRIGGERED_SETTING_KEY");
                    SharedPreferences sharedPreferences = preferences.preferences;
                    Observable autoTriggered = new BooleanPreference(sharedPreferences, key).observeValue().lift(distinctOperator).lift(distinctOperator);
                    AndNotCombiner combiner = AndNotCombiner.INSTANCE;
                    // combineLatest waits until both streams have emitted once, then recomputes
                    // consent AND NOT auto-triggered whenever either changes; for example, consent
                    // true with the flag false yields true.
                    result = Observable.combineLatest(distinctConsent, autoTriggered, new FunctionWrapper(21, combiner));
                } else {
                    result = rx.internal.operators.EmptyObservableHolder.instance();
                }
                return result;
            }
        }
        ConsentLogic logic = new ConsentLogic();
        // switchMap switches to the newest inner stream, so turning visits off cancels the consent watch
        // started earlier.
        Observable consentUpdates = distinctVisitsEnabled.switchMap(new FunctionWrapper(17, logic)).lift(distinct);
        // Receives the deduplicated combined value: the outer distinct remembers the last true,
        // and the empty stream between visits off and on emits nothing, so re-enabling visits with
        // unchanged consent does not run this again.
        final class ConsentApplier extends Lambda implements Function1 {
            public ConsentApplier() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean currentConsent = (Boolean) obj;
                Intrinsics.checkNotNull(currentConsent);
                // A false value leaves the preferences untouched; turning the mode off is left to
                // the second pipeline.
                if (currentConsent) {
                    MapsConsentSync mapsConsentSync = MapsConsentSync.this;
                    MapVisitModePreferences preferences = mapsConsentSync.settings;
                    kotlin.reflect.KProperty<Object>[] properties = MapVisitModePreferences.PROPERTIES;
                    kotlin.reflect.KProperty<Object> mapVisitModeProperty = properties[0];
                    Boolean enabledValue = Boolean.TRUE;
                    // Index 0 of PROPERTIES goes with the map visit mode delegate and index 1 with
                    // the auto-triggered delegate; each setValue call needs its matching property.
                    preferences.mapVisitModeSetting$delegate.setValue(mapVisitModeProperty, enabledValue);
                    MapVisitModePreferences autoTriggeredPreferences = mapsConsentSync.settings;
                    kotlin.reflect.KProperty<Object> autoTriggeredProperty = properties[1];
                    // Setting auto-triggered to true makes the combined value false once the
                    // preference stream reports it, so consent turns the mode on automatically
                    // only while that flag is clear.
                    autoTriggeredPreferences.autoTriggeredSetting$delegate.setValue(autoTriggeredProperty, enabledValue);
                }
                return Unit.INSTANCE;
            }
        }
        ConsentApplier applier = new ConsentApplier();
        Subscription subscription = consentUpdates.subscribe(new ActionWrapper(18, applier));
        rx.subscriptions.CompositeSubscription subscriptions = this.disposables;
        // Adding the subscription to the composite ties its lifetime to stop.
        RxUtils.addSubscription(subscriptions, subscription);
        // When visits get disabled, leave map visit mode if it is on.
        Observable visitsDisabled = SettingsStream.observe().lift(distinct).filter(new FunctionWrapper(19, NegateBoolean.INSTANCE));
        // Runs for each false flag that passes the filter; the source is deduplicated, so
        // consecutive false values reach it once.
        final class VisitModeResetter extends Lambda implements Function1 {
            public VisitModeResetter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean disabled = (Boolean) obj;
                MapsConsentSync mapsConsentSync = MapsConsentSync.this;
                MapVisitModePreferences preferences = mapsConsentSync.settings;
                kotlin.reflect.KProperty<Object>[] properties = MapVisitModePreferences.PROPERTIES;
                kotlin.reflect.KProperty<Object> mapVisitModeProperty = properties[0];
                PreferenceProperty setting = preferences.mapVisitModeSetting$delegate;
                Intrinsics.checkNotNullParameter(mapVisitModeProperty, "property");
                Boolean disabledValue = Boolean.FALSE;
                // Reads the stored mode straight from SharedPreferences with false as the default,
                // so a missing entry counts as off and nothing happens.
                if (setting.preferences.getBoolean(setting.key, disabledValue.booleanValue())) {
                    // The cleaner runs only when the mode was on, and before the mode is written
                    // false.
                    mapsConsentSync.resetter.apply();
                    MapVisitModePreferences resetPreferences = mapsConsentSync.settings;
                    kotlin.reflect.KProperty<Object> resetProperty = properties[0];
                    resetPreferences.mapVisitModeSetting$delegate.setValue(resetProperty, disabledValue);
                }
                return Unit.INSTANCE;
            }
        }
        VisitModeResetter visitModeResetter = new VisitModeResetter();
        RxUtils.addSubscription(subscriptions, visitsDisabled.subscribe(new ActionWrapper(20, visitModeResetter)));
    }

    @Override
    public final void stop() {
        // clear unsubscribes everything and empties the composite, which stays usable, so start
        // may be called again after stop.
        this.disposables.clear();
    }
}
