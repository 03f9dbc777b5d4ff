package app.settings.state;

import app.currency2.CurrencySettingsInfo;
import app.emailsettings.EmailSettingsInfo;
import app.overlay.OverlayPosition;
import app.settings.phonebook.PhonebookSettingsData;

import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.util.Optional;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function9;

import maps.settings.MapsConsentSettingsInfo;

import telephony.overlay.CallsAndTextSettingsState;

/**
 * The settings screens' combiners, picked by kind: 0 joins the nine sections of the settings list
 * into one SettingsData; 13 the Twilio and GSM flags, 14 the products row, 15 whether products are
 * available, 16 the sync status with the last sync time; 22 the phone book settings and 24 the calls
 * and text settings.
 */
public final class SettingsStateFunction implements Function9, BiFunction, Function3, Function4 {
    public final int kind;
    public final Object target;

    public SettingsStateFunction(int kind) {
        this(kind, null);
    }

    public SettingsStateFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 13:
                return new PhoneCommunicationInfo((Boolean) first, (Boolean) second);
            case 15:
                // Products show when the account has the products feature, or is a small-business
                // account, whose orders are built from products.
                return (Boolean) first || (Boolean) second;
            case 16: {
                // The stored time is 0 until a first sync ends; that reads as never synced.
                Long lastSyncAt = (Long) second;
                return new SyncInfo((SyncStatusHandler.SyncStatus) first, lastSyncAt != 0L ? lastSyncAt : null);
            }
            default:
                return new PhonebookSettingsData((Boolean) first, (Boolean) second);
        }
    }

    @Override
    public Object apply(Object productsAvailable, Object uiEnabled, Object templateCount) {
        return new ProductsSettingsInfo((Integer) templateCount, (Boolean) productsAvailable && (Boolean) uiEnabled);
    }

    @Override
    public Object apply(Object overlayEnabled, Object overlayPosition, Object callLogging, Object telephonyIntegration) {
        return new CallsAndTextSettingsState((Boolean) overlayEnabled, (OverlayPosition) overlayPosition,
                (Boolean) callLogging, (Boolean) telephonyIntegration);
    }

    @Override
    public Object apply(Object voice, Object sync, Object calendarsCount, Object products, Object documentsSize,
            Object currency, Object email, Object account, Object mapsConsent) {
        PhoneCommunicationInfo phone = (PhoneCommunicationInfo) voice;
        SyncInfo syncInfo = (SyncInfo) sync;
        EmailSettingsInfo emailInfo = (EmailSettingsInfo) email;
        AccountInfo accountInfo = (AccountInfo) account;
        Long spaceUsed = documentsSize instanceof Optional.Present ? (Long) ((Optional.Present) documentsSize).value : null;
        return new SettingsData(phone.hasTwilio, syncInfo.status, syncInfo.lastSyncAt, (Integer) calendarsCount,
                (ProductsSettingsInfo) products, spaceUsed, phone.gsmIntegrationAvailable, (CurrencySettingsInfo) currency,
                emailInfo.emailExperienceEnabled, emailInfo.connectedEmailAddress, accountInfo.login, accountInfo.environment,
                (MapsConsentSettingsInfo) mapsConsent);
    }
}
