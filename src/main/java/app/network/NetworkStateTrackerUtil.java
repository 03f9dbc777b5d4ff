/*
 * Reads the device's current connectivity into a NetworkState, built from four booleans passed in
 * order: connected, validated, metered and not roaming. readNetworkState takes the connected and
 * roaming flags from the active NetworkInfo. On API 23 and above it takes validation from the
 * active network's capabilities, and it takes metering from ConnectivityManagerCompat. A
 * SecurityException while reading capabilities is logged under the shared tag and counted as not
 * validated instead of being thrown. The tag is built once at class initialization and is also
 * used by NetworkStateCallback.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.net.ConnectivityManagerCompat;
import androidx.work.Logger;
import androidx.work.impl.utils.NetworkApi21;
import androidx.work.impl.utils.NetworkApi23;
import work.constraints.NetworkState;

public final class NetworkStateTrackerUtil {

    public static final String tag;

    static {
        final String prefixedTag = Logger.tagWithPrefix("NetworkStateTracker");
        Intrinsics.checkNotNullExpressionValue(prefixedTag, "tagWithPrefix(\"NetworkStateTracker\")");
        tag = prefixedTag;
    }

    public static final NetworkState readNetworkState(final ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        // A null result means there is no active network, so both the connected flag and the
        // not-roaming flag come out false.
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        final boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean validated;
        // Below API 23 validation is never queried and stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Looking up the active network and its capabilities can throw SecurityException,
                // which the catch below turns into validated = false.
                NetworkCapabilities networkCapabilities = NetworkApi21.getNetworkCapabilitiesCompat(
                        connectivityManager,
                        NetworkApi23.getActiveNetworkCompat(connectivityManager)
                );
                validated = networkCapabilities != null &&
                        NetworkApi21.hasCapabilityCompat(
                                networkCapabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } catch (SecurityException e) {
                final Logger logger = Logger.get();
                final String tag = NetworkStateTrackerUtil.tag;
                logger.error(tag, "Unable to validate active network", e);
                validated = false;
            }
        } else {
            validated = false;
        }
        final boolean metered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager);
        // Example: on API 23+, a connected, non-roaming active network whose capabilities include
        // VALIDATED yields (true, true, metered, true). With no active network, the first and last
        // values are false.
        return new NetworkState(
                isConnected,
                validated,
                metered,
                !(activeNetworkInfo == null || activeNetworkInfo.isRoaming())
        );
    }
}
