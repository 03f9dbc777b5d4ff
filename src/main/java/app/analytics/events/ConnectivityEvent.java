/*
 * Samples the device's network state at the moment the metadata is built. It records the active
 * network type, the bandwidth quality and download figure from the range source, and the carrier
 * name. The constructor only stores the two helpers, so two calls to addMetadata can report
 * different values.
 */
package app.analytics.events;

import android.net.NetworkInfo;

import com.selratia.base.util.NetworkInfoProvider;
import com.selratia.base.util.RangeSource;
import com.google.gson.JsonObject;

public final class ConnectivityEvent extends BaseAnalyticsEvent {
    public final NetworkInfoProvider connectivityHelper;
    public final RangeSource bandwidthMonitor;

    public ConnectivityEvent(NetworkInfoProvider networkInfoProvider, RangeSource rangeSource) {
        this.connectivityHelper = networkInfoProvider;
        this.bandwidthMonitor = rangeSource;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Integer networkType;
        NetworkInfo activeNetworkInfo = this.connectivityHelper.connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            networkType = Integer.valueOf(activeNetworkInfo.getType());
        } else {
            networkType = null;
        }
        // ConnectivityManager type 0 (mobile) maps to MOBILE and type 1 (wifi) maps to WIFI. No
        // active network maps to OFFLINE, and any other type maps to OTHER.
        NetworkInfoProvider.NetworkType fromConnectivityType = (networkType != null && networkType.intValue() == 0) ? NetworkInfoProvider.NetworkType.MOBILE : (networkType != null && networkType.intValue() == 1) ? NetworkInfoProvider.NetworkType.WIFI : networkType == null ? NetworkInfoProvider.NetworkType.OFFLINE : NetworkInfoProvider.NetworkType.OTHER;
        metadata.addProperty("connectivity_type", fromConnectivityType.name());
        // getSelection supplies the quality enum, which is sent by constant name. getStart
        // supplies the current download figure.
        metadata.addProperty("current_bandwidth_quality", this.bandwidthMonitor.getSelection().name());
        metadata.addProperty("current_download_bandwidth", this.bandwidthMonitor.getStart());
        // The carrier name comes from the telephony manager. Gson writes a null name as JSON null.
        String networkOperatorName = this.connectivityHelper.telephonyManager.getNetworkOperatorName();
        metadata.addProperty("carrier_name", networkOperatorName);
    }

    @Override
    public final String name() {
        return "connectivity";
    }
}
