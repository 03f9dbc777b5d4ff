package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.util.gson.GsonFieldMarker;

import dbmapping.DbColumn;
import dbmapping.DbEmbedded;
import jsonmapping.JsonName;
import time.values.TimestampValue;

/**
 * Email integration profile mapped both to JSON and to the email_profile table through the field
 * annotations.
 */
public class EmailProfile extends BaseModel {

    /**
     * The type string is what integrationType is compared against, so it must match the stored
     * value exactly.
     */
    public enum SyncLevel {
        BASIC("basic"),
        OUTGOING("outgoing"),
        FULL("full");

        private final String mType;

        SyncLevel(String type) {
            mType = type;
        }

        public final String getType() {
            return mType;
        }
    }
    /**
     * Embedded into the profile row as the quota_* columns. There are no accessors.
     */
    public static class EmailQuota {
        @JsonName("used")
        @DbColumn("quota_used")
        private int used;
        @JsonName("left")
        @DbColumn("quota_left")
        private int left;
        @JsonName("limit")
        @DbColumn("quota_limit")
        private int limit;
    }

    /**
     * Stays null until populated, because the field that holds it has no default instance.
     */
    public static class VisibilitySettings {

        @JsonName("contact")
        @DbColumn("visibility_setting_contact")
        private String contact;

        @JsonName("deal")
        @DbColumn("visibility_setting_deal")
        private String deal;

        @JsonName("lead")
        @DbColumn("visibility_setting_lead")
        private String lead;

        public final String getContact() {
            return contact;
        }

        public final String getDeal() {
            return deal;
        }

        public final String getLead() {
            return lead;
        }
    }

    /**
     * Nested parts are created eagerly, so getSizeLimits never returns null on a freshly built
     * object.
     */
    public static class EmailServer {
        @JsonName("email")
        @DbColumn("email_address")
        private String emailAddress;

        @JsonName("type")
        @DbColumn("email_type")
        private String emailType;

        @JsonName("imap")
        @DbEmbedded
        private ImapServer imap = new ImapServer();

        @JsonName("smtp")
        @DbEmbedded
        private SmtpServer smtp = new SmtpServer();

        /**
         * Carries the extra Gson marker that its sibling embedded fields lack.
         */
        @GsonFieldMarker
        @JsonName("email_size_limits")
        @DbEmbedded
        private EmailSizeLimits sizeLimits = new EmailSizeLimits();

        public final String getEmailAddress() {
            return emailAddress;
        }

        public static class ImapServer {
            @JsonName("host")
            @DbColumn("imap_host")
            private String host;
            @JsonName("port")
            @DbColumn("imap_port")
            private int port;
        }
        public static class SmtpServer {
            @JsonName("host")
            @DbColumn("smtp_host")
            private String host;
            @JsonName("port")
            @DbColumn("smtp_port")
            private int port;
        }

        /**
         * Both limits default to 0 when the JSON omits them.
         */
        public static class EmailSizeLimits {
            @DbColumn("max_email_size")
            @JsonName("max_email_size")
            long maxEmailSize;

            @DbColumn("max_attachment_size")
            @JsonName("max_attachment_size")
            long maxAttachmentSize;

            public final long getMaxEmailSize() {
                return maxEmailSize;
            }

            public final long getMaxAttachmentSize() {
                return maxAttachmentSize;
            }
        }

        public final EmailSizeLimits getSizeLimits() {
            return sizeLimits;
        }

        public final String getEmailType() {
            return emailType;
        }
    }
    @DbColumn("account_id")
    @JsonName("account_id")
    private long accountId;
    @DbColumn("user_id")
    @JsonName("user_id")
    private long userId;
    @DbColumn("integration_type")
    @JsonName("integration_type")
    private String integrationType;
    @DbColumn("perform_sync")
    @JsonName("perform_sync")
    private boolean performSync;
    @DbColumn("has_any_emails")
    @JsonName("has_any_emails")
    private boolean hasAnyEmails;
    @DbColumn("synced_at_least_once")
    @JsonName("synced_at_least_once")
    private boolean syncedAtLeastOnce;
    @DbColumn("first_integration_ever")
    @JsonName("first_integration_ever")
    private boolean firstIntegrationEver;
    @DbColumn("sent_email_ever")
    @JsonName("sent_email_ever")
    private boolean sentEmailEver;
    /**
     * Defaults to timestamp 0 so an unsynced profile has a non-null value.
     */
    @DbColumn("last_sync_at")
    @JsonName("last_sync_at")
    private TimestampValue lastSyncAt = new TimestampValue(0L);
    @DbEmbedded
    @JsonName("quota")
    private EmailQuota quota = new EmailQuota();
    @DbColumn("dropbox_email")
    @JsonName("dropbox_email")
    private String dropboxEmail;
    @DbColumn("signature")
    @JsonName("signature")
    private String signature;
    @DbEmbedded
    @JsonName("global_visibility_settings")
    private VisibilitySettings globalVisibilitySettings;
    @JsonName("server")
    @DbEmbedded
    private EmailServer server = new EmailServer();

    public final VisibilitySettings getGlobalVisibilitySettings() {
        return globalVisibilitySettings;
    }

    public final String getIntegrationType() {
        return integrationType;
    }

    /**
     * True only for the exact string "full". A null integrationType yields false rather than
     * throwing.
     */
    public final boolean isFullSync() {
        return SyncLevel.FULL.getType().equals(integrationType);
    }

    public final EmailServer getServer() {
        return server;
    }

    public final String getSignature() {
        return signature;
    }

    public final boolean hasAnyEmails() {
        return hasAnyEmails;
    }

    public final boolean isSyncedAtLeastOnce() {
        return syncedAtLeastOnce;
    }

    public final boolean isFirstIntegrationEver() {
        return firstIntegrationEver;
    }

    public final boolean isSentEmailEver() {
        return sentEmailEver;
    }

    public static final class EmailProfileTable extends AbstractResourceSync<EmailProfile> {

        public EmailProfileTable(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "email_profile";
        }

        @Override
        public final Class<EmailProfile> getModelClass() {
            return EmailProfile.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "email_profiles";
        }

        /**
         * No modified-content URI is provided for this table.
         */
        @Override
        public final Uri getModifiedUri() {
            return null;
        }
    }
}
