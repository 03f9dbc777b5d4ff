/*
 * One class serves many unrelated diagnostic reports, chosen by the integer kind passed at
 * construction, while object holds a payload whose type depends on kind. name() picks the event
 * name from kind, addMetadata casts object and writes kind-specific properties, and addExtras adds
 * a bundle entry only for kind 3. Kinds 0 and 3 write no metadata, and kind 12 or any number above
 * 11 falls through name() to "VoiceStartedCall".
 */
package app.analytics.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import callsummary.CallOutcomeData;

import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.provider.ProviderPreferences;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.util.LongBounds;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class DiagnosticsEvent extends BaseAnalyticsEvent {
    /**
     * Kind and payload type must match the casts below (1 SQLiteDatabase, 2 ProviderPreferences, 3
     * Uri, 7 Long, 10 ImmutableList of LongBounds, and so on); a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public Object object;

    @Override
    public void addExtras(final Bundle extras) {
        switch (kind) {
            case 3:
                // Kind 3's Uri goes into the bundle extras rather than the JSON metadata.
                extras.putParcelable("working_list", (Uri) object);
                break;
        }
    }

    @Override
    public void addMetadata(final JsonObject metadata) {
        switch (kind) {
            case 1:
                // Reports the database file's size in bytes; File.length returns 0 when no file
                // exists at that path.
                metadata.addProperty("database_size", new File(((SQLiteDatabase) object).getPath()).length());
                break;
            case 2:
                final String savedSqliteVersion = ((ProviderPreferences) object)
                        .settings
                        .getString("pref_sqlite_version", null);
                // A missing pref_sqlite_version is reported as "Not stored yet".
                metadata.addProperty("sqlite_version", savedSqliteVersion == null ? "Not stored yet" : savedSqliteVersion);

                final JsonArray cpuAbis = new JsonArray();

                final String[] supportedAbis = Build.SUPPORTED_ABIS;
                // one entry per ABI, JsonNull where the platform reports none
                ArrayList arrayList = new ArrayList(supportedAbis.length);
                for (String str : supportedAbis) {
                    arrayList.add(str != null ? new JsonPrimitive(str) : JsonNull.INSTANCE);
                }
                // Elements are added in the same order as Build.SUPPORTED_ABIS.
                for (JsonElement element : (ArrayList<JsonElement>) arrayList) {
                    cpuAbis.add(element);
                }

                metadata.add("cpu_abis", cpuAbis);
                break;
            case 4:
                final OnlineSearchMetadata onlineSearchMetadata = (OnlineSearchMetadata) object;

                metadata.addProperty("searchable_id", onlineSearchMetadata.getParentRemoteId());
                metadata.addProperty("searchable_type", onlineSearchMetadata.getParentType().getStringType());

                metadata.addProperty("data_id", onlineSearchMetadata.getObjectRemoteId());
                metadata.addProperty("data_type", onlineSearchMetadata.getObjectType().getStringType());
                break;
            case 5:
                metadata.add("report", (JsonElement) object);
                break;
            case 6:
                SharedPreferences preferences = ((SyncTracer) object).preferences;
                // Each flag defaults to true, so a preference that was never set is reported as
                // enabled.
                metadata.addProperty("preset_notification_center_alerts_enabled", preferences.getBoolean("preset_notification_center_alerts_enabled", true));
                metadata.addProperty("personalized_notification_center_alerts_enabled", preferences.getBoolean("personalized_notification_center_alerts_enabled", true));
                metadata.addProperty("task_and_appointments_reminders_enabled", preferences.getBoolean("task_and_appointments_reminders_enabled", true));
                break;
            case 7:
                final Long duration = (Long) object;

                // The no-argument constructor gives kind 7 a null payload, reported as
                // searchNotNeeded; a duration is sent as a string, so 1500L becomes "1500".
                if (duration == null) {
                    metadata.addProperty("message", "searchNotNeeded");
                } else {
                    metadata.addProperty("synOnSearch duration", String.valueOf(duration));
                }
                break;
            case 8:
                // getAsJsonArray throws IllegalStateException if the serialized payload is not a
                // JSON array.
                metadata.add("sync_causes", ApiGsonProvider.gson.toJsonTree((Collection) object).getAsJsonArray());
                break;
            case 9:
                // The payload must serialize to a JSON object; a null payload becomes JsonNull,
                // and getAsJsonObject then throws IllegalStateException.
                metadata.add("error_metadata", ApiGsonProvider.gson.toJsonTree(object).getAsJsonObject());
                break;
            case 10:
                JsonArray ids = new JsonArray();
                for (LongBounds bounds : ((ImmutableList<LongBounds>) object)) {
                    if (bounds.lower != null || bounds.upper != null) {
                        // local-only entries are reported with a negated local id
                        final long id = bounds.upper != null
                                ? bounds.upper
                                : -bounds.lower;

                        // For example, upper 42 gives 42 whatever lower holds, while lower 7 with
                        // no upper gives -7.
                        ids.add(new JsonPrimitive(id));
                    } else {
                        // Bounds with neither end set are reported as the string "null", not as
                        // JSON null.
                        ids.add(new JsonPrimitive("null"));
                    }
                }

                metadata.add("associations_id", ids);
                break;
            case 11:
                CallOutcomeData data = (CallOutcomeData) object;
                metadata.addProperty("local_id", data.getLocalId());
                metadata.addProperty("id", data.getRemoteId());
                break;
            case 12:
                // Kind 12 writes the channel's enum constant name; name() has no case for 12, so
                // the event is named VoiceStartedCall.
                metadata.addProperty("Launched With", ((CommunicationChannel) object).name());
                break;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                // The name is built from the screen's enum constant, so a constant HOME would give
                // "HOMEEnteredActionable".
                return ((ActionableScreen) object).name() + "EnteredActionable";
            case 1:
                return "DatabaseOpened";
            case 2:
                return "detailed_system_info";
            case 3:
                return "SolleVioEnteredWorkingList";
            case 4:
                return "GlobalSearchSyncOnDemand";
            case 5:
                return "GsmCallMonitorHealthcheck";
            case 6:
                return "NotificationPreferencesState";
            case 7:
                return "OnlineSearch";
            case 8:
                return "ReSyncRequestedDecorator";
            case 9:
                return "TwilioVoiceCallDisconnectedWithError";
            case 10:
                return "CallAssociationsSelected";
            case 11:
                return "CallOutcomeSelected";
        }
        return "VoiceStartedCall";
    }

    /**
     * All other constructors delegate here, fixing kind and its payload.
     */
    public DiagnosticsEvent(int i, Object obj) {
        super();
        kind = i;
        object = obj;
    }

    /**
     * Builds the kind 2 detailed_system_info event from the provider preferences.
     */
    public DiagnosticsEvent(Context context, ProviderPreferences preferences) {
        this(2, (Object) preferences);
    }

    public DiagnosticsEvent(ArrayList arrayList) {
        // Copies the list into an ImmutableList, so later changes to the caller's list do not
        // alter the event; a null element makes copyOf throw NullPointerException.
        this(10, ImmutableList.copyOf(arrayList));
    }

    public DiagnosticsEvent() {
        // Kind 7 with no duration, reported as searchNotNeeded.
        this(7, (Object) null);
    }
}
