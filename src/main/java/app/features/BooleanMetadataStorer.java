/*
 * Keeps boolean feature flags in SharedPreferences under keys built from each Feature2 constant,
 * and uses the constant's default when nothing is stored. isEnabled2 is the single read path, and
 * both computeChanges and the observable from check go through it. computeChanges compares stored
 * values with the map of a received SyncSetup and returns one FeatureFlagChange for each flag that
 * differs. check turns one flag's preference key into an Observable of its current value.
 */
package app.features;

import android.content.SharedPreferences;

import com.selratia.base.api.model.SyncSetup;

import app.agenda.Builders;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.engage.SyncCheck;

import kotlin.jvm.functions.Function2;

import rx.Observable;

import com.selratia.base.util.SharedPreferencesObservable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class BooleanMetadataStorer implements SyncCheck {
    public final Set<BetaFlagChangeListener> changeListeners;
    public final SharedPreferences preferences;

    /**
     * Each constant pairs the default used when no preference is stored with the name looked up in
     * a SyncSetup map. The preference key comes from the constant's Java name instead, so renaming
     * a constant leaves its stored value under the old key.
     */
    public enum Feature2 {
        INTERACTIONS_COLLECTION(true, "interactions_collection"),
        FACTS_COLLECTION(false, "facts_collection"),
        HYBRID_DASHBOARD(false, "hybrid_dashboard"),
        HYBRID_CENTER(false, "hybrid_center_summaries"),
        HYBRID_SMART_LISTS(false, "hybrid_smart_lists"),
        HYBRID_CALL_LOGS(false, "hybrid_call_logs"),
        SBG_ACCOUNT(false, "sbg_account"),
        DISABLE_MOBILE_EMAIL_EXPERIENCE(false, "disable_mobile_email_experience"),
        ACCOUNTS_HIERARCHY(true, "accounts_hierarchy_mobile"),
        MAPS_AS_DEFAULT_REPRESENTATION(false, "maps_as_default_representation"),
        SYNC_AWARENESS_DETAILS(false, "sync_awareness_details"),
        SYNC_AWARENESS_SHOW_ERRORS_ON_DETAILS(false, "sync_awareness_show_errors_on_details"),
        SYNC_AWARENESS_LISTS(false, "sync_awareness_lists"),
        SYNC_AWARENESS_SHOW_ERRORS_ON_LISTS(false, "sync_awareness_show_errors_on_lists"),
        SBG_CUSTOM_LANGUAGE(false, "sbg_custom_english"),
        ACTIVITY_TAGGING(false, "note_tagging");

        private final boolean defaultValue;
        private final String serializedName;

        Feature2(boolean defaultValue, String serializedName) {
            this.serializedName = serializedName;
            this.defaultValue = defaultValue;
        }

        public final boolean getDefaultValue() {
            return this.defaultValue;
        }

        public final String getSerializedName() {
            return this.serializedName;
        }
    }

    public BooleanMetadataStorer(SharedPreferences sharedPreferences, Set<BetaFlagChangeListener> set) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        Intrinsics.checkNotNullParameter(set, "changeListeners");
        this.preferences = sharedPreferences;
        this.changeListeners = set;
    }

    /**
     * The key is "pref_" plus the enum constant name, not the serialized name: HYBRID_DASHBOARD
     * gives pref_HYBRID_DASHBOARD.
     */
    public static String prefKey(Feature2 feature2) {
        return "pref_" + feature2.name();
    }

    // Compares the stored values with the received ones; a missing received value means the default.
    public final ArrayList computeChanges(SyncSetup flagSource) {
        Boolean receivedValue;
        ArrayList flagChanges = new ArrayList();
        // Walks the constants in declaration order, so the returned list follows enum order and
        // holds at most one entry per flag.
        for (Feature2 feature2 : Feature2.values()) {
            boolean isEnabled2 = isEnabled2(feature2);
            String serializedName = feature2.getSerializedName();
            Map map = flagSource.m;
            // A non-null entry that is not Boolean.TRUE counts as false. For example, the string
            // "true" yields false, because Boolean.TRUE.equals only matches a Boolean.
            if (map.get(serializedName) != null) {
                receivedValue = Boolean.valueOf(Boolean.TRUE.equals(map.get(serializedName)));
            } else {
                receivedValue = null;
            }
            if (receivedValue == null) {
                receivedValue = Boolean.valueOf(feature2.getDefaultValue());
            }
            // Example: FACTS_COLLECTION with nothing stored reads false, so a map value of true
            // adds a change (FACTS_COLLECTION, old false, new true). Nothing is written back to
            // the preferences here.
            if (receivedValue.booleanValue() != isEnabled2) {
                flagChanges.add(new FeatureFlagChange(feature2, isEnabled2, receivedValue.booleanValue()));
            }
        }
        return flagChanges;
    }

    /**
     * Observes the flag's key through SharedPreferencesObservable. The lambda ignores the
     * preferences and key it is handed and rereads through isEnabled2, so each value it produces
     * follows the stored-or-default rule.
     */
    @Override // app.engage.SyncCheck
    public final Observable<Boolean> check(Feature2 feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        final class ReadFeature extends Lambda implements Function2 {
            public ReadFeature() {
                super(2);
            }

            @Override // Function2
            public final Object invoke(Object storedPreferences, Object preferenceKey) {
                SharedPreferences sharedPreferences = (SharedPreferences) storedPreferences;
                String key = (String) preferenceKey;
                Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
                Intrinsics.checkNotNullParameter(key, "key");
                return Boolean.valueOf(BooleanMetadataStorer.this.isEnabled2(feature));
            }
        }
        return new SharedPreferencesObservable(this.preferences, prefKey(feature)).observe(new ReadFeature());
    }

    /**
     * Synchronized on this instance. A missing key returns the constant's default, so
     * INTERACTIONS_COLLECTION reads true until something stores false.
     */
    public final synchronized boolean isEnabled2(Feature2 feature2) {
        Intrinsics.checkNotNullParameter(feature2, "feature");
        return this.preferences.getBoolean(prefKey(feature2), feature2.getDefaultValue());
    }

    /**
     * Value record of one differing flag: its old stored value and its new received value.
     */
    public static final class FeatureFlagChange {
        public final Feature2 feature;
        public final boolean newValue;
        public final boolean oldValue;

        public FeatureFlagChange(Feature2 feature2, boolean oldValue, boolean newValue) {
            this.feature = feature2;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeatureFlagChange)) {
                return false;
            }
            FeatureFlagChange featureFlagChange = (FeatureFlagChange) obj;
            if (this.feature != featureFlagChange.feature) {
                return false;
            }
            if (this.oldValue != featureFlagChange.oldValue) {
                return false;
            }
            return this.newValue == featureFlagChange.newValue;
        }

        @Override
        public final int hashCode() {
            int hashCode = this.feature.hashCode();
            // Folds in exactly the three fields that equals compares, so equal changes get equal
            // hash codes.
            return Boolean.hashCode(this.newValue) + Builders.hashBoolean(hashCode * 31, 31, this.oldValue);
        }

        @Override
        public final String toString() {
            // The key= part prints the Feature2 constant's name, not its serialized name.
            StringBuilder sb = new StringBuilder("BetaFlagChange(key=");
            sb.append(this.feature);
            sb.append(", oldValue=");
            sb.append(this.oldValue);
            sb.append(", newValue=");
            return Builders.appendBoolean(sb, this.newValue, ')');
        }
    }
}
