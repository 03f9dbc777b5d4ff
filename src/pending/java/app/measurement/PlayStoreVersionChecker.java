/*
 * Decides whether the installed "com.android.vending" package is recent enough by reading its
 * versionCode through PackageInfoProvider and comparing it with a fixed threshold. A failure at
 * any step counts as not compatible.
 */
package app.measurement;

import packages.PackageInfoProvider;
import packages.PackageManagerUtils;

public final class PlayStoreVersionChecker {

    public final AppMeasurementImpl measurement;

    public PlayStoreVersionChecker(AppContainer appContainer) {
        this.measurement = appContainer.measurement;
    }

    /**
     * Determine if the device has a version of the Play Store
     * that supports Install Referrer
     * @return {@code true} if the installed Play Store version is compatible
     */
    public final boolean isPlayStoreCompatible() {
        AppMeasurementImpl measurement = this.measurement;
        int playStoreVersion;
        try {
            // A null provider, or any exception thrown during the lookup, is logged at verbose
            // level and makes the result false.
            PackageInfoProvider packageManager = PackageManagerUtils.get(measurement.context);
            if (packageManager == null) {
                AnalyticsLogger logger = measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            playStoreVersion = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            AnalyticsLogger logger = measurement.logger;
            AppMeasurementImpl.checkInitialized(logger);
            logger.verbose.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // The bound is inclusive: versionCode 80837300 gives true and 80837299 gives false.
        return playStoreVersion >= 80837300;
    }
}
