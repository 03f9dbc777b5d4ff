/*
 * Holds the app's shared account-level values as static ResettableSupplier fields, each built from
 * a loader singleton whose invoke() reads the content provider or shared preferences. Some loaders
 * read other fields here. CurrencyCodeLoader falls back to currentAccount, and both permission
 * loaders call permittedPermissions, which first checks currentUser. allCaches groups most of the
 * suppliers into one set so they can be handled together. VisitAccountPreferences is the value
 * type that VisitAccountPreferencesLoader returns.
 */
package com.selratia.base.util;

import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.pipelines.PipelineRepository;
import com.google.common.base.Optional;

import app.agenda.Builders;
import app.api.ComposeEmailSection;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import query.QueryBuilder;
import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class CachedValues {

    /**
     * Each field is created once, when the class loads, from its loader's shared INSTANCE. Values
     * are read through the supplier's get(), as permittedPermissions does with currentUser.
     */
    public static final ResettableSupplier<Optional<Account>> currentAccount = ResettableSupplier.Companion.create(FirstAccountLoader.INSTANCE);
    /**
     * permittedPermissions returns an empty set while this holds no user, so both permission
     * suppliers below depend on it.
     */
    public static final ResettableSupplier<Optional<User>> currentUser = ResettableSupplier.Companion.create(CurrentUserLoader.INSTANCE);
    /**
     * CreatePermissionsLoader fills this with the item types the current user may create, and
     * UpdatePermissionsLoader fills the next field with those the user may update.
     */
    public static final ResettableSupplier<Set<PermissionItemType>> createPermissions = ResettableSupplier.Companion.create(CreatePermissionsLoader.INSTANCE);
    public static final ResettableSupplier<Set<PermissionItemType>> updatePermissions = ResettableSupplier.Companion.create(UpdatePermissionsLoader.INSTANCE);
    /**
     * This value is never null, because CurrencyCodeLoader ends its fallback chain at "USD".
     */
    public static final ResettableSupplier<String> currencyCode = ResettableSupplier.Companion.create(CurrencyCodeLoader.INSTANCE);
    public static final ResettableSupplier<Optional<VoicePreference>> firstTrackingRecord = ResettableSupplier.Companion.create(FirstTrackingRecordLoader.INSTANCE);
    public static final ResettableSupplier<Boolean> uiEnabled = ResettableSupplier.Companion.create(UiEnabledLoader.INSTANCE);
    public static final ResettableSupplier<Optional<EmailProfile>> latestRecord = ResettableSupplier.Companion.create(LatestRecordLoader.INSTANCE);
    /**
     * PipelinesLoader builds this from two provider queries, one for stages with their pipelines
     * and one for pipeline settings.
     */
    public static final ResettableSupplier<PipelineRepository> pipelines = ResettableSupplier.Companion.create(PipelinesLoader.INSTANCE);
    public static final ResettableSupplier<Optional<String>> dataLocale = ResettableSupplier.Companion.create(DataLocaleLoader.INSTANCE);
    public static final ResettableSupplier<List<WorkingList>> namedItems = ResettableSupplier.Companion.create(NamedItemsLoader.INSTANCE);
    public static final ResettableSupplier<VisitAccountPreferences> visitAccountPreferences = ResettableSupplier.Companion.create(VisitAccountPreferencesLoader.INSTANCE);
    /**
     * LeadStatus rows are kept in ascending position order.
     */
    public static final ResettableSupplier<List<LeadStatus>> positionedItems = ResettableSupplier.Companion.create(PositionedItemsLoader.INSTANCE);
    public static final ResettableSupplier<EnumSet<ComposeEmailSection>> enabledFeatures = ResettableSupplier.Companion.create(EnabledFeaturesLoader.INSTANCE);
    public static final ResettableSupplier<Optional<String>> selectedLanguage = ResettableSupplier.Companion.create(SelectedLanguageLoader.INSTANCE);

    /**
     * Static initializers run in textual order, so this set must stay below the fields it lists;
     * placed above them, it would capture nulls. setOf builds a set, so a supplier listed twice
     * would appear only once.
     */
    public static final Set<ResettableSupplier<? extends Object>> allCaches = SetsKt.setOf(new ResettableSupplier[]{
            currentAccount, currentUser,
            currencyCode, firstTrackingRecord,
            uiEnabled, dataLocale,
            latestRecord, pipelines,
            namedItems, createPermissions,
            updatePermissions, visitAccountPreferences,
            positionedItems, enabledFeatures
    });

    /**
     * The account sync's name for allCaches: it resets every entry after writing new account data.
     */
    public static final Set<ResettableSupplier<? extends Object>> SWITCH_FIELDS = allCaches;

    /**
     * Returns the item types for which the current user has at least one permission row matching
     * action, running one count query per PermissionItemType value. For example, with three item
     * types and matching rows only for the first and the third, the result holds those two. The
     * return type is a raw Set.
     */
    public static Set permittedPermissions(PermissionAction action) {
        Set permitted;
        // Without a current user no query runs, and the shared immutable empty set is returned.
        if (!currentUser.get().isPresent()) {
            permitted = EmptySet.INSTANCE;
        } else {
            PermissionItemType[] itemTypes = PermissionItemType.values();
            ArrayList<PermissionItemType> list = new ArrayList<>();
            for (PermissionItemType itemType : itemTypes) {
                BaseApplication application = BaseApplication.instance;
                // The single (action, itemType) pair narrows the current-user query to this one
                // permission.
                Pair[] filters = new Pair[]{new Pair<>(action, itemType)};
                // 11 is the bit mask of the arguments left at their defaults
                Uri uri = CurrentUserTable.buildUri(null, null, UsersQueryParams.PermissionFilter.Factory.of(filters), null, 11);
                // Only the presence of rows matters, so any count above zero admits the type.
                if (CursorHelpers.countRowsCtx(application, new QueryBuilder(uri)) > 0) {
                    list.add(itemType);
                }
            }
            // Kotlin's toSet keeps insertion order, so the types stay in enum declaration order.
            permitted = CollectionsKt.toSet(list);
        }
        return permitted;
    }

    /**
     * Immutable value holding the visit and tracking settings. equals compares all three fields,
     * and two instances built from the same settings row are equal.
     */
    public static final class VisitAccountPreferences {
        public final boolean visitsEnabled;
        public final boolean trackingEnabled;
        /**
         * This is null when no single tracking-settings row was loaded, or when that row carries
         * no radius.
         */
        public final Integer trackingRadius;

        public VisitAccountPreferences(boolean visitsEnabled, boolean trackingEnabled, Integer trackingRadius) {
            this.visitsEnabled = visitsEnabled;
            this.trackingEnabled = trackingEnabled;
            this.trackingRadius = trackingRadius;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VisitAccountPreferences)) {
                return false;
            }
            final VisitAccountPreferences that = (VisitAccountPreferences) other;
            if (this.visitsEnabled != that.visitsEnabled) {
                return false;
            }
            if (this.trackingEnabled != that.trackingEnabled) {
                return false;
            }
            // areEqual treats two nulls as equal and a null as unequal to any number.
            if (!Intrinsics.areEqual(this.trackingRadius, that.trackingRadius)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Both flags are folded into the hash first, so instances that are equal under equals
            // get the same value.
            int result = Builders.hashObject(trackingEnabled, Boolean.hashCode(visitsEnabled) * 31, 31);
            // A null radius contributes 0 to the hash.
            return result + (trackingRadius == null ? 0 : trackingRadius.hashCode());
        }

        @Override
        public String toString() {
            return "VisitAccountPreferences(visitsEnabled=" + visitsEnabled + ", trackingEnabled=" + trackingEnabled + ", trackingRadius=" + trackingRadius + ")";
        }
    }
}
