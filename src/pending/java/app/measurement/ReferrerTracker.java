/*
 * Saves referrer parameters as a URI string with a timestamp in the preference store, then reports
 * whether such a timestamp exists and whether it is older than a configured limit.
 * storeReferrerParams writes both values together, and the two check methods read back only the
 * timestamp.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class ReferrerTracker {
    public final AppMeasurementImpl app;

    public ReferrerTracker(AppMeasurementImpl app) {
        this.app = app;
    }

    public final void storeReferrerParams(Bundle params, String referrerUrl) {
        String uri;
        AppMeasurementImpl app = this.app;
        ServiceHelper serviceHelper = app.serviceHelper;
        AppMeasurementImpl.checkServiceHelper(serviceHelper);
        serviceHelper.checkState();
        if (!app.isDisabled()) {
            // Empty params store nothing, since a null uri fails the isEmpty check below, so any
            // earlier referrer stays in place.
            if (params.isEmpty()) {
                uri = null;
            } else {
                // An empty path is stored as "auto".
                if (true == referrerUrl.isEmpty()) {
                    referrerUrl = "auto";
                }
                // For path "auto" and params {a="1"} the built string is "auto?a=1".
                Uri.Builder builder = new Uri.Builder();
                builder.path(referrerUrl);
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                PreferenceStore preferenceStore = app.preferenceStore;
                AppMeasurementImpl.checkPreferenceStore(preferenceStore);
                preferenceStore.storedReferrer.set(uri);
                AppMeasurementImpl.checkPreferenceStore(preferenceStore);
                app.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                preferenceStore.storedReferrerTime.set(currentTimeMillis);
            }
        }
    }

    public final boolean hasStoredReferrerTime() {
        PreferenceStore preferenceStore = this.app.preferenceStore;
        AppMeasurementImpl.checkPreferenceStore(preferenceStore);
        // A stored time of 0 or below counts as no referrer.
        return preferenceStore.storedReferrerTime.get() > 0;
    }

    public final boolean isReferrerExpired() {
        AppMeasurementImpl appMeasurementImpl;
        if (!hasStoredReferrerTime()) {
            // With no stored time the referrer is treated as fresh, not expired.
            return false;
        }
        appMeasurementImpl = this.app;
        appMeasurementImpl.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferenceStore = appMeasurementImpl.preferenceStore;
        AppMeasurementImpl.checkPreferenceStore(preferenceStore);
        long storedTime = preferenceStore.storedReferrerTime.get();
        // E.g. stored 1000, now 5000 and a limit of 3000 give 4000 > 3000, so expired; a gap
        // exactly equal to the limit is not expired.
        return currentTimeMillis - storedTime > appMeasurementImpl.config.getLong(null, FlagConstants.REFERRER_EXPIRATION);
    }
}
