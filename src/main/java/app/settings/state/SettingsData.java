/*
 * Immutable snapshot of account, sync, calendar, product, storage, currency, email and maps
 * consent settings, with equality, hash and text form over all thirteen fields. equals, hashCode
 * and toString walk the fields in constructor order. A new field therefore has to be added to the
 * constructor and to all three methods, so that equal objects keep hashing alike.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import app.api.ServerEnvironment;
import app.currency2.CurrencySettingsInfo;
import app.agenda.Builders;

import com.selratia.base.sync.SyncStatusHandler;

import hashing.HashCodes;

import maps.settings.MapsConsentSettingsInfo;

public final class SettingsData {
    /**
     * The fields are declared in a different order from the constructor; equals, hashCode and
     * toString follow the constructor order.
     */
    public final boolean emailExperienceEnabled;
    public final String connectedEmailAddress;
    public final String login;
    public final ServerEnvironment environment;
    public final boolean hasTwilioIntegration;
    public final SyncStatusHandler.SyncStatus syncStatus;
    /**
     * May be null; null equals only null and hashes as 0.
     */
    public final Long lastSyncAt;
    public final int connectedCalendarsCount;
    public final ProductsSettingsInfo productsInfo;
    /**
     * May be null, handled like lastSyncAt in equals and hashCode.
     */
    public final Long spaceUsedByDocuments;
    public final boolean gsmIntegrationAvailable;
    public final CurrencySettingsInfo currencyInfo;
    public final MapsConsentSettingsInfo mapsConsentSettingsInfo;

    public SettingsData(
            boolean hasTwilioIntegration,
            SyncStatusHandler.SyncStatus syncStatus,
            Long lastSyncAt,
            int connectedCalendarsCount,
            ProductsSettingsInfo productsInfo,
            Long spaceUsedByDocuments,
            boolean gsmIntegrationAvailable,
            CurrencySettingsInfo currencyInfo,
            boolean emailExperienceEnabled,
            String connectedEmailAddress,
            String login,
            ServerEnvironment environment,
            MapsConsentSettingsInfo mapsConsentSettingsInfo) {
        // These five references must be non-null and throw here otherwise; lastSyncAt,
        // spaceUsedByDocuments, connectedEmailAddress and login may be null.
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        Intrinsics.checkNotNullParameter(productsInfo, "productsInfo");
        Intrinsics.checkNotNullParameter(currencyInfo, "currencyInfo");
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(mapsConsentSettingsInfo, "mapsConsentSettingsInfo");
        this.hasTwilioIntegration = hasTwilioIntegration;
        this.syncStatus = syncStatus;
        this.lastSyncAt = lastSyncAt;
        this.connectedCalendarsCount = connectedCalendarsCount;
        this.productsInfo = productsInfo;
        this.spaceUsedByDocuments = spaceUsedByDocuments;
        this.gsmIntegrationAvailable = gsmIntegrationAvailable;
        this.currencyInfo = currencyInfo;
        this.emailExperienceEnabled = emailExperienceEnabled;
        this.connectedEmailAddress = connectedEmailAddress;
        this.login = login;
        this.environment = environment;
        this.mapsConsentSettingsInfo = mapsConsentSettingsInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsData)) {
            return false;
        }
        SettingsData settingsData = (SettingsData) obj;
        boolean otherHasTwilio = settingsData.hasTwilioIntegration;
        boolean ownHasTwilio = this.hasTwilioIntegration;
        if (ownHasTwilio != otherHasTwilio) {
            return false;
        }
        // syncStatus and environment are compared by reference, while the other object fields go
        // through a null-safe equals.
        if (this.syncStatus != settingsData.syncStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSyncAt, settingsData.lastSyncAt)) {
            return false;
        }
        // Checks stop at the first difference, so the order affects only how soon a mismatch is
        // found, not the result.
        if (this.connectedCalendarsCount != settingsData.connectedCalendarsCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productsInfo, settingsData.productsInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spaceUsedByDocuments, settingsData.spaceUsedByDocuments)) {
            return false;
        }
        if (this.gsmIntegrationAvailable != settingsData.gsmIntegrationAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyInfo, settingsData.currencyInfo)) {
            return false;
        }
        if (this.emailExperienceEnabled != settingsData.emailExperienceEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectedEmailAddress, settingsData.connectedEmailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.login, settingsData.login)) {
            return false;
        }
        if (this.environment != settingsData.environment) {
            return false;
        }
        return Intrinsics.areEqual(
                this.mapsConsentSettingsInfo, settingsData.mapsConsentSettingsInfo);
    }

    @Override
    public final int hashCode() {
        // Starts from the first flag and folds in each later field by adding its hash and
        // multiplying by 31; for example, a true first flag starts at 1231 * 31 = 38161.
        int hashCode = Boolean.hashCode(this.hasTwilioIntegration) * 31;
        int hashCode2 = (this.syncStatus.hashCode() + hashCode) * 31;
        Long lastSync = this.lastSyncAt;
        int hashCode3 = (hashCode2 + (lastSync == null ? 0 : lastSync.hashCode())) * 31;
        // The calendar count and the two later booleans are folded in through the Builders and
        // HashCodes helpers, with 31 passed to each.
        int hashCode4 = Builders.hashObject(this.connectedCalendarsCount, hashCode3, 31);
        int hashCode5 = (this.productsInfo.hashCode() + hashCode4) * 31;
        Long spaceUsed = this.spaceUsedByDocuments;
        int hashCode6 = HashCodes.mixBoolean((hashCode5 + (spaceUsed == null ? 0 : spaceUsed.hashCode())) * 31, 31,
                this.gsmIntegrationAvailable);
        int hashCode7 = HashCodes.mixBoolean((this.currencyInfo.hashCode() + hashCode6) * 31, 31,
                this.emailExperienceEnabled);
        String emailAddress = this.connectedEmailAddress;
        int hashCode8 = (hashCode7 + (emailAddress == null ? 0 : emailAddress.hashCode())) * 31;
        String loginValue = this.login;
        int hashCode9 = (hashCode8 + (loginValue != null ? loginValue.hashCode() : 0)) * 31;
        int hashCode10 = (this.environment.hashCode() + hashCode9) * 31;
        // The last field is added without a final multiply, which ends the chain.
        return this.mapsConsentSettingsInfo.hashCode() + hashCode10;
    }

    @Override
    public final String toString() {
        // Null fields print as "null", since StringBuilder.append writes that text for a null
        // reference.
        StringBuilder sb2 = new StringBuilder("SettingsData(hasTwilioIntegration=");
        sb2.append(this.hasTwilioIntegration);
        sb2.append(", syncStatus=");
        sb2.append(this.syncStatus);
        sb2.append(", lastSyncAt=");
        sb2.append(this.lastSyncAt);
        sb2.append(", connectedCalendarsCount=");
        sb2.append(this.connectedCalendarsCount);
        sb2.append(", productsInfo=");
        sb2.append(this.productsInfo);
        sb2.append(", spaceUsedByDocuments=");
        sb2.append(this.spaceUsedByDocuments);
        sb2.append(", gsmIntegrationAvailable=");
        sb2.append(this.gsmIntegrationAvailable);
        sb2.append(", currencyInfo=");
        sb2.append(this.currencyInfo);
        sb2.append(", emailExperienceEnabled=");
        sb2.append(this.emailExperienceEnabled);
        sb2.append(", connectedEmailAddress=");
        sb2.append(this.connectedEmailAddress);
        sb2.append(", login=");
        sb2.append(this.login);
        sb2.append(", environment=");
        sb2.append(this.environment);
        sb2.append(", mapsConsentSettingsInfo=");
        sb2.append(this.mapsConsentSettingsInfo);
        sb2.append(')');
        return sb2.toString();
    }
}
