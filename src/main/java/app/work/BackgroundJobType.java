/*
 * Names each kind of background job and its lowercase string key. The scheduler prefixes the key
 * with "com.selratia.base.work." to form WorkManager unique work names, so renaming a key changes
 * which existing work a new request collides with.
 */
package app.work;

public enum BackgroundJobType {
    EMAIL_PROFILE_SETUP("email_profile_setup"),
    FILES_CLEANUP("files_cleanup"),
    FILES_UPLOAD("files_upload"),
    FILES_DOWNLOAD("files_download"),
    NOTIFICATION_STATE_CHANGE("notification_state_change"),
    ALARM_NOTIFICATIONS_SCHEDULER("alarm_notifications_scheduler"),
    ALARM_NOTIFICATIONS_PROCESSOR("alarm_notifications_processor"),
    NOTIFICATIONS_SHOWER("notifications_shower"),
    LOCAL_NOTIFICATIONS("local_notifications"),
    SYNC_AWARENESS_CHANGES_PROCESSING("sync_awareness_changes_processing"),
    TELEPHONY_INTEGRATION("telephony_integration"),
    CALENDAR_INTEGRATION("calendar_integration"),
    EXPERIMENT_PARTICIPATION_REPORT("experiment_participation_report"),
    EMAIL_ATTACHMENT_POSTPONE_PROCESSING("email_attachment_postpone_processing"),
    UPLOADS_FETCH("uploads_fetch"),
    ATTACHMENTS_FETCH("attachments_fetch"),
    CONTACTS_INTEGRATION_TOGGLE("contacts_integration_toggle");
    
    private static final kotlin.enums.EnumEntries entries;
    /**
     * For example, FILES_UPLOAD's key "files_upload" becomes the unique name
     * "com.selratia.base.work.files_upload".
     */
    private final String value;

    static {
        // The entries are built once, in declaration order, when the class loads.
        entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private BackgroundJobType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
