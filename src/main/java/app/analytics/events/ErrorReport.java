/*
 * Turns an error into an analytics event. name() lowercases whatever enum constant was passed as
 * type, and addMetadata writes each detail entry as a string, then adds the throwable's trace. Any
 * enum's constant can serve as the type; the nested enums here only list names. Both details and
 * error may be null and are then skipped.
 */
package app.analytics.events;

import android.util.Log;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * An error worth reporting: its type names the event, the details and the stack trace go into the metadata.
 */
public class ErrorReport extends BaseAnalyticsEvent {

    /**
     * NULL_DEAL_ROOT_ENTITY_ID also appears in Type; both give the same event name
     * "null_deal_root_entity_id".
     */
    public enum EventType {
        BLUETOOTH_SCO_ERROR,
        CALL_FINDER_API_ERROR,
        CALL_RECORDING_MEDIA_PLAYER_EXCEPTION_WTF,
        CHANGES_PROCESSING_RECOVERY,
        CHAT_PREVIEWS_CACHE_JSON_PARSE_EXCEPTION,
        CONTACTS_INTEGRATION_WTF,
        DOCUMENTS_SHARING_FAILED,
        EMPTY_FILTERING_READABLE_VALUES,
        EMPTY_MAIN_SYNC_PAGE,
        ENGAGE_EMAIL_ACTION_PROPERTIES_PARSE_EXCEPTION,
        EPOXY_CONTROLLER_SWALLOWED_EXCEPTION,
        ERROR_WHEN_LOADING_FILE_INFOS,
        FCM_HANDLING_ERROR,
        FILE_NOT_FOUND_IN_UPLOADER_SERVICE,
        FORCING_DATA_GATHERING_FORCES_SYNC,
        FOREGROUND_DETECTION_ERROR,
        GEOLOCATIONS_EMPTY_GEOCODING,
        GEOLOCATIONS_GLONASS_ERROR,
        GOOGLE_INTEGRATION_SETUP_ERROR,
        HYBRID_CACHE_JSON_PARSE_EXCEPTION,
        HYBRID_CALL_OVERLAY_INVALID_JSON,
        HYBRID_SMART_LIST_RESPONSE_ERROR,
        INFINITE_POST_LOOP,
        INVALID_ANDROID_CONTACT,
        INVALID_GSM_HEALTHCHECK_INTERVAL,
        INVALID_INTENT_IN_BROADCAST_RECEIVER,
        LINK_DISPATCHER_BASE_URL_NOT_FOUND,
        LINK_DISPATCHER_EMPTY_URI,
        MISSING_FILTER_SUPPORT,
        MISSING_MANDATORY_CUSTOM_FIELD,
        NULL_DEAL_ROOT_ENTITY_ID,
        NULL_SERVER_ID_IN_POST_REPLY,
        ONLINE_SEARCH_UNKNOWN_ERROR,
        ONLINE_SEARCH_WTF,
        ORIGINAL_EXCEPTION_HANDLER_NULL,
        PHONE_NORMALIZATION_ERROR,
        RECORDING_PLAYER_SERVICE_DATA_REFRESH_ERROR,
        SECURITY_UPDATE_USER_NOT_RECOVERABLE_ERROR,
        SECURITY_UPDATE_USER_RECOVERABLE_ERROR,
        SQLITE_MASTER_TABLE_UNAVAILABLE,
        SYNC_JOB_SERVICE_ERROR,
        TWILIO_CONNECTED_AFTER_DISCONNECT,
        UNKNOWN_COUNTRY,
        UNKNOWN_NOTIFICATION_TYPE,
        UNSUPPORTED_FCM_MESSAGE,
        VALIDATION_RULES_CONFIGURATION_PARSING_ERROR,
        VCARD_IMPORT_ERROR
    }

    public enum Kind {
        COULD_NOT_SET_AUDIO_MODE,
        ENDPOINTS_JSON_PARSING,
        ENGAGE_EMAIL_ACTION_PARSE_EXCEPTION,
        RECENTLY_VISITED_OBJECT_SAVE_ERROR
    }

    public enum Type {
        CALL_RECORDING_MEDIA_PLAYER_ERROR,
        CHANGES_PROCESSING_SERVICE_ERROR,
        CHAT_DETAILS_CACHE_JSON_PARSE_EXCEPTION,
        CUSTOM_FIELD_INITIALIZATION_ERROR,
        DOCUMENT_PULL_FAILED,
        HYBRID_CENTERS_RESPONSE_ERROR,
        LOCAL_SEARCH_ERROR,
        NULL_DEAL_ROOT_ENTITY_ID,
        RUNTIME_PERMISSIONS_PROCESSOR_WTF_STATE,
        SECURITY_EXCEPTION_FROM_ALARM_MANAGER,
        UNABLE_TO_MATCH_REMOTE_ID_TO_LOCAL_ID
    }

    /**
     * Typed as Enum<?> so constants of any enum fit; it must not be null, because name()
     * dereferences it.
     */
    public final Enum<?> type;
    public final Map<String, ?> details;
    public final Throwable error;

    public ErrorReport(Enum<?> type, Map<String, ?> details, Throwable error) {
        this.type = type;
        this.details = details;
        this.error = error;
    }

    @Override
    public String name() {
        // Locale.US keeps the result independent of the device locale, so UNKNOWN_COUNTRY always
        // becomes "unknown_country".
        return type.name().toLowerCase(java.util.Locale.US);
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        if (details != null) {
            for (Map.Entry<String, ?> entry : details.entrySet()) {
                // String.valueOf turns every value, including null, into a string, so each detail
                // is stored as a JSON string. A detail keyed "stacktrace" is replaced below when
                // an error is present.
                metadata.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (error != null) {
            // Stored as one string holding the whole trace, causes included.
            metadata.addProperty("stacktrace", Log.getStackTraceString(error));
        }
    }
}
