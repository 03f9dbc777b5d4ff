/*
 * Lists the app's SharedPreferences files, each with the file name it is stored under and a
 * clearOnLogout flag. getPreferences opens the named file in private mode for the given Context.
 * The flag is only exposed through isClearOnLogout and plays no part in opening the file.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public enum PreferenceFile {
    LINKED_IN(true, "LINKED_IN"),

    FILTERS(true, "filters"),

    /**
     * Constant names and file names differ for some entries, e.g. REPORTS_FILTERS lives in
     * "filters_preferences"; renaming a constant keeps its data, but changing the string points
     * the entry at a new, empty file and leaves the old data behind.
     */
    REPORTS_FILTERS(true, "filters_preferences"),

    LANGUAGE(false, "lang_preferences"),

    ENVIRONMENT_SWITCHER(false, "environment_preferences"),
    LEADS_CENTER_CACHE(true, "LEADS_CENTER_CACHE"),
    DEALS_CENTER_SMART_LIST_CACHE(true, "DEALS_CENTER_SMART_LIST_CACHE"),
    CONTACT_CENTER_SMART_LIST_CACHE(true, "CONTACT_CENTER_SMART_LIST_CACHE"),
    MAPS(true, "MAPS"),
    COSMIC_UUID_PREFERENCES(true, "cosmic_uuid_preferences"),
    WORKING_LIST_REPRESENTATION(true, "WORKING_LIST_REPRESENTATION"),
    DEAL_STAGES_COUNTS_CACHE(true, "DEAL_STAGES_COUNTS_CACHE"),
    DEAL_STAGE_VIEW_SELECTED_PIPELINE(true, "DEAL_STAGE_VIEW_SELECTED_PIPELINE"),
    SELECTED_LISTS_IDENTIFIERS(true, "SELECTED_LISTS_IDENTIFIERS"),
    WORKING_LIST_DRAFT_RESTORE_MODE(true, "WORKING_LIST_DRAFT_RESTORE_MODE"),

    FIREFLY_IMPRESSIONS(true, "FIREFLY_IMPRESSIONS"),

    FIREFLY_FUX(true, "FIREFLY_FUX"),

    SYNC_AWARENESS_RECOVERY(true, "SYNC_AWARENESS_RECOVERY"),

    CSRF_TOKEN_PREFERENCES(false, "csrf_prefs"),

    ANALYTICS_METADATA(true, "analytics_metadata"),

    FAILED_AUTHENTICATION_ATTEMPTS(false, "failed_authentication_attempts"),

    THROTTLED_STARTUP_HANDLER(false, "throttled_startup_handler");

    private final boolean clearOnLogout;
    /**
     * Passed unchanged to getSharedPreferences, so it is the on-disk file name; no two entries
     * share one.
     */
    private final String preferencesName;

    PreferenceFile(boolean clearOnLogout, String preferencesName) {
        this.preferencesName = preferencesName;
        this.clearOnLogout = clearOnLogout;
    }

    public final boolean isClearOnLogout() {
        return clearOnLogout;
    }

    public final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
        // If getSharedPreferences ever returned null, this throws at once instead of handing null
        // to the caller.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
