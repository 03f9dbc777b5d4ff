/*
 * Holds one email integration profile: sync flags, quota, signature, visibility settings and
 * server settings. Gson reads the nested JSON objects into the inner classes. MicroOrm's @Embedded
 * flattens them into columns of the single "email_profile" row. Column prefixes such as quota_,
 * visibility_setting_, imap_ and smtp_ keep the columns of the embedded fields apart.
 * EmailProfileTable connects the model to AbstractResourceSync under that table name.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.util.gson.GsonFieldMarker;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import com.google.gson.annotations.SerializedName;
import time.values.TimestampValue;

public class EmailProfile extends BaseModel {

    /**
     * Each constant carries the lowercase string that isFullSync compares with the
     * integration_type value.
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
     * Its columns are prefixed with quota_ so they stay distinct once embedded into the profile
     * row. The fields are private, and no getters are shown.
     */
    public static class EmailQuota {
        @SerializedName("used")
        @Column("quota_used")
        private int used;
        @SerializedName("left")
        @Column("quota_left")
        private int left;
        @SerializedName("limit")
        @Column("quota_limit")
        private int limit;
    }

    /**
     * Holds one string setting each for contacts, deals and leads. When embedded, its columns take
     * the visibility_setting_ prefix.
     */
    public static class VisibilitySettings {

        @SerializedName("contact")
        @Column("visibility_setting_contact")
        private String contact;

        @SerializedName("deal")
        @Column("visibility_setting_deal")
        private String deal;

        @SerializedName("lead")
        @Column("visibility_setting_lead")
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
     * Holds the mailbox address and type plus three embedded groups. Each group starts as an empty
     * instance, so its getters never return null unless the field is reassigned.
     */
    public static class EmailServer {
        @SerializedName("email")
        @Column("email_address")
        private String emailAddress;

        @SerializedName("type")
        @Column("email_type")
        private String emailType;

        @SerializedName("imap")
        @Embedded
        private ImapServer imap = new ImapServer();

        @SerializedName("smtp")
        @Embedded
        private SmtpServer smtp = new SmtpServer();

        /**
         * Both the JSON keys and the column names are max_email_size and max_attachment_size, held
         * as longs.
         */
        @GsonFieldMarker
        @SerializedName("email_size_limits")
        @Embedded
        private EmailSizeLimits sizeLimits = new EmailSizeLimits();

        public final String getEmailAddress() {
            return emailAddress;
        }

        /**
         * It has the same shape as SmtpServer. The imap_ prefix stores its host and port in
         * columns separate from the SMTP ones after flattening.
         */
        public static class ImapServer {
            @SerializedName("host")
            @Column("imap_host")
            private String host;
            @SerializedName("port")
            @Column("imap_port")
            private int port;
        }
        /**
         * Its smtp_host and smtp_port columns let it sit beside ImapServer's host and port in the
         * same row.
         */
        public static class SmtpServer {
            @SerializedName("host")
            @Column("smtp_host")
            private String host;
            @SerializedName("port")
            @Column("smtp_port")
            private int port;
        }

        public static class EmailSizeLimits {
            @Column("max_email_size")
            @SerializedName("max_email_size")
            long maxEmailSize;

            @Column("max_attachment_size")
            @SerializedName("max_attachment_size")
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
    @Column("account_id")
    @SerializedName("account_id")
    private long accountId;
    @Column("user_id")
    @SerializedName("user_id")
    private long userId;
    @Column("integration_type")
    @SerializedName("integration_type")
    private String integrationType;
    @Column("perform_sync")
    @SerializedName("perform_sync")
    private boolean performSync;
    @Column("has_any_emails")
    @SerializedName("has_any_emails")
    private boolean hasAnyEmails;
    @Column("synced_at_least_once")
    @SerializedName("synced_at_least_once")
    private boolean syncedAtLeastOnce;
    @Column("first_integration_ever")
    @SerializedName("first_integration_ever")
    private boolean firstIntegrationEver;
    @Column("sent_email_ever")
    @SerializedName("sent_email_ever")
    private boolean sentEmailEver;
    /**
     * The field starts as TimestampValue(0L) rather than null, so a profile built without data
     * still has a timestamp.
     */
    @Column("last_sync_at")
    @SerializedName("last_sync_at")
    private TimestampValue lastSyncAt = new TimestampValue(0L);
    /**
     * Quota and server start as empty objects. The visibility settings below have no initializer
     * and stay null until something assigns them.
     */
    @Embedded
    @SerializedName("quota")
    private EmailQuota quota = new EmailQuota();
    @Column("dropbox_email")
    @SerializedName("dropbox_email")
    private String dropboxEmail;
    @Column("signature")
    @SerializedName("signature")
    private String signature;
    @Embedded
    @SerializedName("global_visibility_settings")
    private VisibilitySettings globalVisibilitySettings;
    @SerializedName("server")
    @Embedded
    private EmailServer server = new EmailServer();

    public final VisibilitySettings getGlobalVisibilitySettings() {
        return globalVisibilitySettings;
    }

    public final String getIntegrationType() {
        return integrationType;
    }

    /**
     * The constant is on the left, so a null integrationType yields false instead of throwing. For
     * example, "full" returns true and "outgoing" returns false.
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

    /**
     * Reports the perform_sync flag as it was read; nothing else feeds the result.
     */
    public final boolean isActive() {
        return performSync;
    }

    /**
     * Besides the table name, model class and remote id column, it overrides getModifiedUri to
     * return null.
     */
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

        @Override
        public final Uri getModifiedUri() {
            return null;
        }
    }
}
