/*
 * Holds an account's calling and texting preferences, synced through the nested table under
 * voice_preferences. Its table returns null for both the modified and the deleted URI instead of
 * the base values. VoiceProvider pairs its constant with a wire string.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class VoicePreference extends BaseModel {

    public static final class VoicePreferenceTable extends AbstractResourceSync<VoicePreference> {

        public VoicePreferenceTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "voice_preference";
        }

        /**
         * Returns null instead of the base class's modified URI.
         */
        @Override
        public final Uri getModifiedUri() { return null; }

        @Override
        public final Uri getDeletedUri() {
            return null;
        }

        @Override
        public final Class<VoicePreference> getModelClass() {
            return VoicePreference.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "voice_preferences";
        }
    }

    /**
     * getName returns the stored string, not the constant identifier that Enum.name() gives.
     */
    public enum VoiceProvider {
        TWILIO("twilio");

        public final String getName() {
            return name;
        }

        private final String name;

        VoiceProvider(String name) {
            this.name = name;
        }
    }

    @SerializedName("blocked_gsm_integration")
    @Column("blocked_gsm_integration")
    public boolean blockedGsmIntegration;

    @Column("read_only_calls")
    @SerializedName("read_only_calls")
    public boolean readOnlyCalls;

    @Column("record_calls")
    @SerializedName("record_calls")
    public boolean recordCalls;

    @Column("use_default_incoming")
    @SerializedName("use_default_incoming")
    public boolean useDefaultIncoming;

    @Column("default_country_code_provided")
    @SerializedName("default_country_code_provided")
    public boolean defaultCountryCodeProvided;

    @Column("texting_enabled")
    @SerializedName("texting_enabled")
    public boolean textingEnabled;

    @Column("incoming_number")
    @SerializedName("incoming_number")
    public String incomingNumber;

    @Column("incoming_blocked")
    @SerializedName("incoming_blocked")
    public boolean incomingBlocked;

    /**
     * A plain string rather than the enum, so matching it to a VoiceProvider means comparing it
     * with getName.
     */
    @Column("voice_provider")
    @SerializedName("voice_provider")
    public String voiceProvider;

    @Column("account_id")
    @SerializedName("account_id")
    public long accountId;

    @Column("mobile_transfer_number")
    @SerializedName("mobile_transfer_number")
    public String mobileTransferNumber;

    /**
     * Boxed, so unlike the other flags it can be null when not sent.
     */
    @Column("sms_activated")
    @SerializedName("sms_activated")
    public Boolean smsActivated;

    /**
     * BigDecimal keeps the credit's decimal digits exact instead of rounding them as a double
     * would.
     */
    @Column("credit_left_for_account")
    @SerializedName("credit_left_for_account")
    public BigDecimal creditLeftForAccount;

    /**
     * A boxed Integer, so it is null when absent, separate from the defaultCountryCodeProvided
     * flag.
     */
    @SerializedName("default_country_code")
    @Column("default_country_code")
    public Integer defaultCountryCode;

    /**
     * Starts as true, unlike the other boolean flags, which default to false.
     */
    @SerializedName("call_outcomes_editable_only_by_admin")
    @Column("call_outcomes_editable_only_by_admin")
    public boolean callOutcomesEditableOnlyByAdmin = true;
}
